/*
 * Turns the result Intent of an external payment activity into a typed response, and then into a
 * PaymentResult. parsePayment checks the activity result code, reads the return code and the data
 * string from the extras, splits the string on the field separator and dispatches on the requested
 * class to the matching parse function. Each parse function maps fixed positions in the split list
 * to constructor arguments. Any failure along that path collapses into Fail, which carries the
 * return code and either a fixed message or the raw data. Callers then call toPaymentResult on
 * whatever comes back.
 */
package kr.co.melneren.pllic.tableorder.core.payment.nice

import android.app.Activity
import android.content.Intent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.reflect.KClass
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.payment.InvalidResponseDataException
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentResponse
import kr.co.melneren.pllic.tableorder.core.payment.WrongResponseException
import kr.co.melneren.pllic.tableorder.core.payment.parseString
import kr.co.melneren.pllic.tableorder.core.payment.parseToInt

/**
 * Each subtype supplies its own toPaymentResult, using the dateFormatter, timeFormatter and
 * previousTaxFreeCost inherited from PaymentResponse.
 */
sealed class NiceResponse : PaymentResponse() {

    /**
     * The constructor order follows the raw list positions, except that index 15 is skipped.
     */
    data class CardPayment(
        val tranCode: String,
        val tranType: String,
        val responseCode: String,
        val cost: Int,
        val tax: Int,
        val svcCost: Int,
        val installment: Int,
        val approvalNumber: String,
        val approvalDate: String,
        val issuerCode: String,
        val issuerName: String,
        val acquirerCode: String,
        val acquirerName: String,
        val merchantNumber: String,
        val catId: String,
        val responseMessage: String,
        val cardNumber: String,
        val cardType: String,
        val telegramAdminNumber: String,
        val transactionSerialNumber: String
    ) : NiceResponse() {
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            // approvalDate holds a two-digit year, then month, day, hour, minute and second. For
            // example, "240315143005" becomes 2024-03-15T14:30:05, since yy maps into 2000–2099. A
            // malformed value throws DateTimeParseException here, outside parsePayment's
            // runCatching, so the exception reaches the caller.
            val date = LocalDateTime.parse(approvalDate, DateTimeFormatter.ofPattern("yyMMddHHmmss"))
            // cardName takes issuerName. taxFreeCost is not in the response and comes from the
            // inherited previousTaxFreeCost.
            return PaymentResult(
                paymentMethod = paymentMethod,
                cardNumber = cardNumber,
                cardName = issuerName,
                approvalNumber = approvalNumber,
                approvalDate = date.toLocalDate().format(dateFormatter),
                approvalTime = date.toLocalTime().format(timeFormatter),
                cost = cost,
                taxFreeCost = previousTaxFreeCost,
                tax = tax,
                svcCost = svcCost,
                installment = installment,
                merchantNumber = merchantNumber,
                issuerCode = issuerCode,
                issuerName = issuerName,
                acquirerCode = acquirerCode,
                acquirerName = acquirerName
            )
        }

        companion object {
            @Throws(WrongResponseException::class, InvalidResponseDataException::class)
            fun parse(responseData: List<String>): CardPayment {
                return CardPayment(
                    responseData[0].trim(),
                    responseData[1].trim(),
                    responseData[2].trim(),
                    responseData[3].trim().parseToInt(),
                    responseData[4].trim().parseToInt(),
                    responseData[5].trim().parseToInt(),
                    responseData[6].trim().parseToInt(),
                    responseData[7].trim(),
                    responseData[8].trim(),
                    responseData[9].trim(),
                    responseData[10].trim(),
                    responseData[11].trim(),
                    responseData[12].trim(),
                    responseData[13].trim(),
                    responseData[14].trim(),
                    responseData[16].trim(),
                    responseData[17].trim().substring(0, 6),
                    responseData[18].trim(),
                    responseData[19].trim(),
                    responseData[20].trim(),
                )
            }
        }
    }

    data class CashICPayment(
        val tranCode: String,
        val tranType: String,
        val responseCode: String,
        val cost: Int,
        val tax: Int,
        val svcCost: Int,
        val merchantNumber: String,
        val approvalNumber: String,
        val approvalDate: String,
        val issuerCode: String,
        val issuerName: String,
        val issuerBranchCode: String,
        val acquirerCode: String,
        val acquirerName: String,
        val acquirerBranchCode: String,
        val feeRate: Double,
        val merchantFee: Int,
        val issuerFee: Int,
        val acquirerFee: Int,
        val accountNumber: String,
        val responseMessage: String
    ) : NiceResponse() {
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            TODO("Not yet implemented")
        }

        companion object {
            @Throws(WrongResponseException::class, InvalidResponseDataException::class)
            fun parse(responseData: List<String>): CashICPayment {
                return CashICPayment(
                    responseData[0],
                    responseData[1],
                    responseData[2],
                    responseData[3].parseToInt(),
                    responseData[4].parseToInt(),
                    responseData[5].parseToInt(),
                    responseData[6],
                    responseData[7],
                    responseData[8],
                    responseData[9],
                    responseData[10],
                    responseData[11],
                    responseData[12],
                    responseData[13],
                    responseData[14],
                    responseData[15].parseToInt() / 100.0,
                    responseData[16].parseToInt(),
                    responseData[17].parseToInt(),
                    responseData[18].parseToInt(),
                    responseData[19],
                    responseData[23],
                )
            }
        }
    }

    /**
     * The default code -99 matches the default used when NVCATRETURNCODE is absent. The
     * no-argument form is returned when the activity result is not RESULT_OK.
     */
    data class Fail(
        val responseCode: Int = -99,
        val responseString: String = "UNKNOWN"
    ) : NiceResponse() {
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            // No real values exist here, so strings are empty, every amount and the installment
            // are -1, and date and time use the MIN constants of LocalDate and LocalTime.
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
                acquirerName = ""
            )
        }
    }

    companion object {
        // ASCII file separator between the fields of the response data
        private const val fs = 28.toChar()

        /**
         * The return type is NiceResponse rather than T, so the caller must check for Fail before
         * treating the result as the requested type. Any class other than the two payment kinds
         * also ends in Fail, through the IllegalArgumentException.
         */
        fun <T : NiceResponse> parsePayment(
            intent: Intent,
            activityResultCode: Int,
            type: KClass<T>
        ): NiceResponse {
            // A cancelled or failed activity yields Fail with its defaults before any extra is
            // read.
            if (activityResultCode != Activity.RESULT_OK) return Fail()

            val programErrorCode = intent.getIntExtra("NVCATRETURNCODE", -99)

            // If parseString throws, the return inside getOrElse exits parsePayment with a Fail
            // that carries the return code and a fixed message.
            val receiveData = kotlin.runCatching { intent.parseString("NVCATRECVDATA") }
                .getOrElse { return Fail(programErrorCode, "응답 데이터가 없습니다.") }
            // Any exception from splitting, indexing or number parsing becomes a Fail whose
            // message is the whole raw data string. This includes the IllegalArgumentException for
            // an unsupported type.
            return kotlin.runCatching {
                when (type) {
                    CardPayment::class -> CardPayment.parse(receiveData.split(fs))
                    CashICPayment::class -> CashICPayment.parse(receiveData.split(fs))
                    else -> throw IllegalArgumentException("잘못된 타입입니다.")
                }
            }.getOrElse {
                Fail(programErrorCode, receiveData)
            }
        }
    }
}
