/*
 * Turns the extras of an Intent returned with an activity result into a KovanResponse, then into
 * the app's PaymentResult. Payment.parse checks the result code first. Code 1 yields a Payment
 * that keeps every rtn_ extra as a raw string, and any other code yields a Fail carrying the code
 * and messages from the extras. Both variants share rtnLEDCode and implement toPaymentResult,
 * where a Payment converts its strings to dates, times and integers, so malformed values surface
 * there rather than in parse.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kovan

import android.content.Intent
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentResponse
import kr.co.melneren.pllic.tableorder.core.payment.parseString
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

sealed class KovanResponse : PaymentResponse() {
    /**
     * Read from the rtn_LEDCode extra by parse; a Fail built without it falls back to
     * UNDEFINED_ERROR_CODE.
     */
    abstract val rtnLEDCode: String

    /**
     * Every field has a default, so parse can build a Fail from nothing but an exception message
     * when reading the extras throws.
     */
    class Fail(
        override val rtnLEDCode: String = UNDEFINED_ERROR_CODE,
        val rtnServerMsg1: String = UNDEFINED_ERROR_MESSAGE,
        val rtnPrintMsg1: String = UNDEFINED_ERROR_MESSAGE,
    ) : KovanResponse() {
        /**
         * Ignores every field of this Fail and carries over only paymentMethod, with empty
         * strings, LocalDate.MIN and LocalTime.MIN through the shared formatters, and -1 for the
         * four amounts and the installment.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult =
            PaymentResult(
                paymentMethod,
                "",
                "",
                "",
                LocalDate.MIN.format(dateFormatter),
                LocalTime.MIN.format(timeFormatter),
                -1,
                -1,
                -1,
                -1,
                -1,
                "",
                "",
                "",
                "",
                ""
            )

        companion object {
            // Serves both as the constructor defaults and as the values parse falls back to when
            // building a Payment throws.
            const val UNDEFINED_ERROR_CODE = "9999"
            const val UNDEFINED_ERROR_MESSAGE = "기타-정의되지 않은 오류"
        }
    }

    /**
     * Holds the extras as received; nothing is validated until toPaymentResult converts them.
     */
    data class Payment(
        override val rtnLEDCode: String,
        val rtnTran: String,
        val rtnCardBinNum: String,
        val rtnInstall: String,
        val rtnAmountNum: String,
        val rtnTaxNum: String,
        val rtnSevDate: String,
        val rtnSevTime: String,
        val rtnAuthno: String,
        val rtnCreditMbrCode: String,
        val rtnIssuerName: String,
        val rtnPurchaseName: String,
        val rtnIssuerCode: String,
        val rtnPurchaseCode: String,
        val rtnBalPoint: String,
        val rtnGaPoint: String,
        val rtnNuPoint: String,
        val rtnCardTypeGubun: String,
        val rtnVANUnqTranNum: String,
        val rtnSignDataEncodingBase64: String,
        val rtnAppCardNum: String,
        val rtnEasyAuthInfo: String,
        val rtnOrgDate: String,
        val rtnOrgAuth: String,
        val rtnTranSerial: String,
        val rtnSfeeAmt: String,
        val rtnFreeAmt: String,
    ) : KovanResponse() {
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            val cardNumber = this.rtnCardBinNum
            val cardCompany = this.rtnIssuerName
            val approvalNumber = this.rtnAuthno
            // rtnSevDate must be eight digits in yyyyMMdd order, or LocalDate.parse throws
            // DateTimeParseException out of toPaymentResult; valid input is re-rendered with the
            // shared dateFormatter.
            val paymentDate =
                LocalDate.parse(this.rtnSevDate, DateTimeFormatter.ofPattern("yyyyMMdd"))
                    .format(dateFormatter)
            // rtnSevTime is six digits in HHmmss order, like the date and the request's serial.
            val paymentTime =
                LocalTime.parse(this.rtnSevTime, DateTimeFormatter.ofPattern("HHmmss")).format(timeFormatter)
            // The tax is added on top of rtnAmountNum, so an amount of "10000" with a tax of
            // "1000" gives 11000; each part goes through toIntOrDefault with 0 as the fallback.
            val totalAmount =
                this.rtnAmountNum.toIntOrDefault(0) + this.rtnTaxNum.toIntOrDefault(0)
            val taxFreeAmount = this.rtnFreeAmt.toIntOrDefault(0)
            val taxAmount = this.rtnTaxNum.toIntOrDefault(0)
            val tipAmount = this.rtnSfeeAmt.toIntOrDefault(0)
            // Unlike the amounts, rtnInstall goes through Integer.parseInt, so an empty or
            // non-numeric value throws NumberFormatException instead of becoming 0.
            val installment: Int = Integer.parseInt(this.rtnInstall)

            // The rtnPurchase fields become the acquirer values, and the rtnIssuer fields become
            // the issuer values.
            val merchantNumber = this.rtnCreditMbrCode
            val issuerCode = this.rtnIssuerCode
            val issuerName = this.rtnIssuerName
            val acquirerCode = this.rtnPurchaseCode
            val acquirerName = this.rtnPurchaseName

            // Arguments are positional, so their order must match the PaymentResult constructor.
            // cardCompany and issuerName both carry rtnIssuerName.
            return PaymentResult(
                paymentMethod,
                cardNumber,
                cardCompany,
                approvalNumber,
                paymentDate,
                paymentTime,
                totalAmount,
                taxFreeAmount,
                taxAmount,
                tipAmount,
                installment,
                merchantNumber,
                issuerCode,
                issuerName,
                acquirerCode,
                acquirerName
            )
        }

        companion object {
            /**
             * Declared to return KovanResponse because either variant can come back; rtnLEDCode is
             * read before the branch and outside runCatching, so an exception from that read
             * reaches the caller.
             */
            fun parse(intent: Intent, activityResultCode: Int): KovanResponse {
                val rtnLEDCode = intent.parseString("rtn_LEDCode")
                // Any result code other than 1 is treated as a failure
                return if (activityResultCode == 1) {
                    // Only the construction is guarded: if reading any extra throws, the result is
                    // a Fail with the exception's message in rtnPrintMsg1, while its code and
                    // server message keep their defaults, so the rtnLEDCode already read is
                    // dropped.
                    runCatching {
                        Payment(
                            rtnLEDCode,
                            intent.parseString("rtn_Tran"),
                            intent.parseString("rtn_CardBinNum"),
                            intent.parseString("rtn_Install"),
                            intent.parseString("rtn_AmountNum"),
                            intent.parseString("rtn_TaxNum"),
                            intent.parseString("rtn_SevDate"),
                            intent.parseString("rtn_SevTime"),
                            intent.parseString("rtn_Authno"),
                            intent.parseString("rtn_CreditMbrCode"),
                            intent.parseString("rtn_IssuerName"),
                            intent.parseString("rtn_PurchaseName"),
                            intent.parseString("rtn_IssuerCode"),
                            intent.parseString("rtn_PurchaseCode"),
                            intent.parseString("rtn_BalPoint"),
                            intent.parseString("rtn_GaPoint"),
                            intent.parseString("rtn_NuPoint"),
                            intent.parseString("rtn_CardTypeGubun"),
                            intent.parseString("rtn_VANUnqTranNum"),
                            intent.parseString("rtn_SignDataEncodingBase64"),
                            intent.parseString("rtn_AppCardNum"),
                            intent.parseString("rtn_easyAuthInfo"),
                            intent.parseString("rtn_OrgDate"),
                            intent.parseString("rtn_OrgAuth"),
                            intent.parseString("rtn_TranSerial"),
                            intent.parseString("rtn_SfeeAmt"),
                            intent.parseString("rtn_FreeAmt"),
                        )
                    }.getOrElse {
                        Fail(rtnPrintMsg1 = it.message.orDefault(Fail.UNDEFINED_ERROR_MESSAGE))
                    }
                } else {
                    // On this path the LED code and both message extras are passed through
                    // unchanged.
                    Fail(
                        rtnLEDCode,
                        intent.parseString("rtn_ServerMsg1"),
                        intent.parseString("rtn_PrintMsg1"),
                    )
                }
            }
        }
    }
}
