/*
 * Turns the intent returned by the KCP app into either a Payment or a Fail, and converts either
 * one into a PaymentResult. parse reads the callback URI's query string: a Payment is built only
 * when result is "1" and every required field is present, and any other case yields a Fail. A Fail
 * reports empty strings, the minimum date and time, and -1 for every amount.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kcp

import android.content.Intent
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentResponse
import kr.co.melneren.pllic.tableorder.core.util.orThrow

internal sealed class KcpResponse : PaymentResponse() {
    class Payment(
        val msData: String,
        val appNo: String,
        val txDt: String,
        val cost: Int,
        val taxFreeCost: Int,
        val tax: Int,
        val svcCost: Int,
        val installment: Int,
        val mchtNo: String,
        val ccCd: String,
        val ccName: String,
        val acCode: String,
        val acName: String,
    ) : KcpResponse() {
        companion object {
            /**
             * Twelve digits: the first six hold year, month and day, and the last six hold hour,
             * minute and second, so one tx_dt value is split into both a date and a time.
             */
            const val DATE_FORMAT: String = "yyMMddHHmmss"
            /**
             * A missing URI, an absent result, or any result other than "1" falls through to the
             * elvis and returns a default Fail.
             */
            fun parse(intent: Intent): KcpResponse = intent.data?.let { data ->
                data.getQueryParameter("result")?.takeIf { it == "1" }?.let {
                    // Each orThrow raises an IllegalArgumentException whose message names the
                    // missing field, and that message becomes the Fail's message.
                    runCatching {
                        // The amount and installment fields are not read from the query and are
                        // set to 0, so toPaymentResult reports 0 for them.
                        Payment(
                            msData = data.getQueryParameter("ms_data").orThrow(IllegalArgumentException("카드 번호 누락")),
                            appNo = data.getQueryParameter("app_no").orThrow(IllegalArgumentException("승인 번호 누락")),
                            txDt = data.getQueryParameter("tx_dt").orThrow(IllegalArgumentException("승인 일시 누락")),
                            cost = 0,
                            taxFreeCost = 0,
                            tax = 0,
                            svcCost = 0,
                            installment = 0,
                            mchtNo = data.getQueryParameter("mcht_no").orThrow(IllegalArgumentException("가맹점 번호 누락")),
                            ccCd = data.getQueryParameter("cc_cd").orThrow(IllegalArgumentException("발급사 코드 누락")),
                            ccName = data.getQueryParameter("cc_name").orThrow(IllegalArgumentException("발급사 명 누락")),
                            acCode = data.getQueryParameter("ac_code").orThrow(IllegalArgumentException("매입사 코드 누락")),
                            acName = data.getQueryParameter("ac_name").orThrow(IllegalArgumentException("매입사 명 누락")),
                        )
                    }.getOrElse {
                        it.printStackTrace()
                        // If the exception has no message this yields null, and the outer elvis
                        // then returns a Fail with the default message.
                        it.message?.let { message -> KcpResponse.Fail(message) }
                    }
                }
            } ?: Fail()
        }

        /**
         * tx_dt is checked only for presence in parse, so a value that does not fit DATE_FORMAT
         * throws DateTimeParseException here, not in parse.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            return PaymentResult(
                paymentMethod = paymentMethod,
                cardNumber = msData,
                cardName = ccName,
                approvalNumber = appNo,
                approvalDate = LocalDate.parse(
                    txDt,
                    DateTimeFormatter.ofPattern(DATE_FORMAT)
                ).format(dateFormatter),
                approvalTime = LocalTime.parse(
                    txDt,
                    DateTimeFormatter.ofPattern(DATE_FORMAT)
                ).format(timeFormatter),
                cost = cost,
                taxFreeCost = taxFreeCost,
                tax = tax,
                svcCost = svcCost,
                installment = installment,
                merchantNumber = mchtNo,
                issuerCode = ccCd,
                issuerName = ccName,
                acquirerCode = acCode,
                acquirerName = acName,
            )
        }
    }

    /**
     * The message is not copied into the PaymentResult, so callers must read it from the Fail
     * itself.
     */
    class Fail(
        val message: String = "결제 실패",
    ) : KcpResponse() {
        /**
         * The sentinel values let a failed result be told apart from a real approval, which has
         * non-empty approval fields.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            return PaymentResult(
                paymentMethod = paymentMethod,
                cardNumber = "",
                cardName = "",
                approvalNumber = "",
                approvalDate = LocalDate.MIN.format(dateFormatter),
                approvalTime = LocalTime.MIN.format(timeFormatter),
                cost = -1,
                taxFreeCost = -1,
                tax = -1,
                svcCost = -1,
                installment = -1,
                merchantNumber = "",
                issuerCode = "",
                issuerName = "",
                acquirerCode = "",
                acquirerName = "",
            )
        }
    }
}
