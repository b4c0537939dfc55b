/*
 * Base for parsed VAN results that convert to a PaymentResult, sharing formatters for yyyyMMdd
 * date and HHmmss time strings, e.g. 093015 for 9:30:15.
 */
package kr.co.melneren.pllic.tableorder.core.payment

import java.time.format.DateTimeFormatter

import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult

abstract class PaymentResponse {
    protected val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    protected val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HHmmss")

    abstract fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult
}
