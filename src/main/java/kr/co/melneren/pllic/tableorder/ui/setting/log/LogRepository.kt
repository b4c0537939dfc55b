/*
 * Reads unsent payment results from the local database on every call, which LogViewModel repeats
 * whenever its sent count changes.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.log

import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager

class LogRepository(private val localDBManager: LocalDBManager) {

    fun getUnsentPaymentResult(): List<PaymentResult> = localDBManager.getUnsentPaymentResultList()
}
