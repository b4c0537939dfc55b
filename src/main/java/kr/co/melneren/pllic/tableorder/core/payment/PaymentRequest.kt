/*
 * Base type: each VAN payment request builds its own launch Intent.
 */
package kr.co.melneren.pllic.tableorder.core.payment

import android.content.Intent

abstract class PaymentRequest {
    abstract fun toRequestIntent(): Intent
}
