/*
 * Turns the result that a KIS payment activity returns through an Intent into a typed response.
 * The companion parse checks the activity result code and the reply code, then reads the string
 * extras into either a Payment or a Fail. Each variant maps itself onto the shared PaymentResult
 * through toPaymentResult, which takes the payment method from the caller. A non-OK activity
 * result, a reply code other than KIS_RESULT_OK, or an exception while reading extras all yield
 * Fail, so callers branch on the subtype.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kis

import android.app.Activity
import android.content.Intent
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.Throws
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentResponse
import kr.co.melneren.pllic.tableorder.core.payment.WrongResponseException
import kr.co.melneren.pllic.tableorder.core.payment.parseString
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

/**
 * Sealed, so a when over a KisResponse needs only the Payment and Fail branches.
 */
sealed class KisResponse : PaymentResponse() {
    /**
     * The reply code read from outReplyCode, or "-99" when a Fail is built with its defaults.
     */
    abstract val replyCode: String

    /**
     * Built bare for a non-OK activity result, with the reply code and messages for a declined
     * reply, or with only an exception message.
     */
    class Fail(
        override val replyCode: String = "-99",
        val replyMsg1: String = "UNKNOWN",
        val replyMsg2: String = "UNKNOWN",
    ) : KisResponse() {
        /**
         * Gives placeholders: blank texts, LocalDate.MIN and LocalTime.MIN through the shared
         * formatters, and -1 in all five numeric slots. Callers must check the subtype or these
         * values before treating the result as a real payment.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult = PaymentResult(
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
            "",
        )
    }

    /**
     * Amounts stay as the raw extra strings and are only turned into numbers in toPaymentResult;
     * installment is the one field parsed at read time.
     */
    data class Payment(
        override val replyCode: String,
        val replyMsg1: String,
        val replyMsg2: String,
        val authNo: String,
        val authDate: String,
        val outWCC: String,
        val cardNo: String,
        val cardBrand: String,
        val signYn: String,
        val cost: String,
        val taxCost: String,
        val svcCost: String,
        val installment: Int,
        val janAmt: String,
        val acceptorCode: String,
        val acceptorName: String,
        val issuerCode: String,
        val issuerName: String,
        val merchantRegNo: String,
        val vanKey: String,
        val payType: String,
        val payGubun: String,
        val userId: String,
        val orderNo: String,
        val membershipBarcodeNumber: String,
        val outOTC: String,
        val posSerialNo: String,
    ) : KisResponse() {
        /**
         * The authDate parse sits outside parse's runCatching, so an authDate that does not match
         * yyyyMMdd throws here to the caller. The time is the moment of conversion, not one read
         * from the reply. A cost that cannot be read as a number becomes 0 through toIntOrDefault
         * rather than failing.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult = PaymentResult(
            paymentMethod,
            cardNo,
            issuerName,
            authNo,
            LocalDate.parse(authDate, DateTimeFormatter.ofPattern("yyyyMMdd"))
                .format(dateFormatter),
            LocalTime.now().format(timeFormatter),
            cost.toIntOrDefault(0),
            previousTaxFreeCost,
            taxCost.toIntOrDefault(0),
            svcCost.toIntOrDefault(0),
            installment,
            merchantRegNo,
            issuerCode,
            issuerName,
            acceptorCode,
            acceptorName,
        )

        companion object {
            // Any failure while reading the result extras is reported as a Fail carrying the error message.
            @Throws(WrongResponseException::class)
            fun parse(intent: Intent, activityResultCode: Int): KisResponse {
                // A cancelled or failed activity never reads the extras; the Fail keeps its "-99"
                // and UNKNOWN defaults.
                if (activityResultCode != Activity.RESULT_OK) return Fail()

                // Everything from the first extra read to the last field is inside this block, so
                // a fault in any single field turns the whole reply into a Fail.
                return runCatching {
                    val replyCode = intent.parseString("outReplyCode")
                    // Only an exact match with KIS_RESULT_OK counts as approval; any other code,
                    // including an empty one, is a decline.
                    if (replyCode != KIS_RESULT_OK) {
                        Fail(
                            replyCode,
                            intent.parseString("outReplyMsg1"),
                            intent.parseString("outReplyMsg2"),
                        )
                    } else {
                        // Each argument names its extra key directly, so a key or field mix-up
                        // shows as a wrong value rather than a compile error.
                        Payment(
                            replyCode = replyCode,
                            replyMsg1 = intent.parseString("outReplyMsg1"),
                            replyMsg2 = intent.parseString("outReplyMsg2"),
                            authNo = intent.parseString("outAuthNo"),
                            authDate = intent.parseString("outAuthDate"),
                            outWCC = intent.parseString("outWCC"),
                            cardNo = intent.parseString("outCardNo"),
                            cardBrand = intent.parseString("outCardBrand"),
                            signYn = intent.parseString("outSignYn"),
                            cost = intent.parseString("outTotAmt"),
                            taxCost = intent.parseString("outVatAmt"),
                            svcCost = intent.parseString("outSvcAmt"),
                            installment = intent.parseString("outInstallMent").toIntOrDefault(0),
                            janAmt = intent.parseString("outJanAmt"),
                            acceptorCode = intent.parseString("outAccepterCode"),
                            acceptorName = intent.parseString("outAccepterName"),
                            issuerCode = intent.parseString("outIssuerCode"),
                            issuerName = intent.parseString("outIssuerName"),
                            merchantRegNo = intent.parseString("outMerchantRegNo"),
                            vanKey = intent.parseString("outVanKey"),
                            payType = intent.parseString("outPayType"),
                            payGubun = intent.parseString("outPayGubun"),
                            userId = intent.parseString("outUserID"),
                            orderNo = intent.parseString("outOrderNo"),
                            membershipBarcodeNumber = intent.parseString(
                                "outMemberShipBarcodeNumber",
                            ),
                            outOTC = intent.parseString("outOTC"),
                            posSerialNo = intent.parseString("outPosSerialNo"),
                        )
                    }
                }.getOrElse {
                    // The reply code stays at "-99" and replyMsg2 at UNKNOWN here, which is how
                    // this case differs from a declined reply.
                    Fail(replyMsg1 = it.message.orDefault("UNKNOWN"))
                }
            }
        }
    }

    companion object {
        /**
         * The reply code that parse treats as an approval.
         */
        private const val KIS_RESULT_OK = "0000"
    }
}
