/*
 * Turns the byte reply that a JTNet terminal returns in an Intent into either a Payment or a Fail,
 * and maps both onto the app's PaymentResult. Payment.parse reads a one-byte separator and a
 * four-digit body length, copies the body, and then slices it at fixed byte offsets. The first 136
 * bytes are read for every S reply; the layout up to offset 1114 is read only when the approval
 * flag is S and the reply code is 0000. A failed length or format check returns a default Fail
 * instead of reading past the data.
 */
package kr.co.melneren.pllic.tableorder.core.payment.jtnet

import android.content.Intent
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentResponse
import kr.co.melneren.pllic.tableorder.core.util.EUC_KR

sealed class JTNetResponse : PaymentResponse() {

    companion object {
        /**
         * 승인 정상 응답코드
         */
        private const val JTNET_RESULT_OK = "0000"
    }

    /**
     * 결제 실패
     */
    internal class Fail(
            val code: String = "XXXX",
            val category: String = "알 수 없는 오류",
            val message: String = ""
    ) : JTNetResponse() {
        /**
         * Only paymentMethod comes from the caller. Every other field is a fixed placeholder:
         * empty strings, -1 for all numbers, and LocalDate.MIN and LocalTime.MIN run through
         * dateFormatter and timeFormatter. This Fail's code, category and message are not copied
         * into the result.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod)
            = PaymentResult(
                paymentMethod = paymentMethod,
                cardNumber = "", cardName = "", approvalNumber = "",
                approvalDate = LocalDate.MIN.format(dateFormatter), approvalTime = LocalTime.MIN.format(timeFormatter),
                cost = -1, taxFreeCost = -1, tax = -1, svcCost = -1,
                installment = -1,
                merchantNumber = "",
                issuerCode = "", issuerName = "",
                acquirerCode = "", acquirerName = ""
            )

        companion object
    }

    /**
     * 결제 성공
     */
    internal class Payment(
            val cardNumber: String, val cardName: String, val approvalNumber: String,
            val approvalDate: String, val approvalTime: String,
            val cost: Int, val taxFreeCost: Int, val tax: Int, val svcCost: Int,
            val installment: Int,
            val merchantNumber: String, val issuerCode: String, val issuerName: String,
            val acquirerCode: String, val acquirerName: String
    ) : JTNetResponse() {
        /**
         * Both the date and the time are parsed from approvalDate with the pattern yyMMddHHmmss,
         * and the approvalTime property is not read here. parse fills approvalDate with a
         * 12-character date-time string. A value that is not 12 digits in that form makes
         * LocalDate.parse throw DateTimeParseException.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod) = PaymentResult(
            paymentMethod = paymentMethod,
            cardNumber = cardNumber, cardName = cardName, approvalNumber = approvalNumber,
            approvalDate = LocalDate.parse(approvalDate, DateTimeFormatter.ofPattern("yyMMddHHmmss")).format(dateFormatter),
            approvalTime = LocalTime.parse(approvalDate, DateTimeFormatter.ofPattern("yyMMddHHmmss")).format(timeFormatter),
            cost = cost, taxFreeCost = taxFreeCost, tax = tax, svcCost = svcCost,
            installment = installment,
            merchantNumber = merchantNumber,
            issuerCode = issuerCode, issuerName = issuerName,
            acquirerCode = acquirerCode, acquirerName = acquirerName
        )

        companion object {
            fun parse(intent: Intent, activityResultCode: Int): JTNetResponse {
                // A missing extra gives null, which falls through to the default Fail at the end.
                val responseByteArray = intent.getByteArrayExtra("RESPONSE_MSG")

                // Message layout is byte 0 for the separator, bytes 1 to 4 for the body length in
                // decimal digits, then the body. The final byte is left out of the body.
                if (responseByteArray != null && responseByteArray.size >= 5) {
                    val separator = ByteArray(1)
                    responseByteArray.copyInto(separator, 0, 0, 1)
                    val bodySizeByteArray = ByteArray(4)
                    responseByteArray.copyInto(bodySizeByteArray, 0, 1, 5)
                    val bodySize = String(bodySizeByteArray, EUC_KR).toIntOrNull()
                    // The accepted bodySize runs from size−6, which makes the copy below fit, up
                    // to the full message size. For example, a 200-byte message copies 194 body
                    // bytes and accepts a declared length from 194 to 200. A length field that is
                    // not numeric gives null, and so a Fail.
                    if (bodySize == null ||
                        bodySize < (responseByteArray.lastIndex - 5).coerceAtLeast(0) ||
                        bodySize > responseByteArray.size) {
                        return Fail()
                    }
                    val body = ByteArray(bodySize)
                    // Copies from offset 5 up to but not including the last byte, so size−6 bytes
                    // are filled. If bodySize is larger, the remaining bytes stay zero.
                    responseByteArray.copyInto(body, 0, 5, responseByteArray.lastIndex)

                    // A separator of S selects the fixed-offset layout below; any other separator
                    // is read as a four-byte error code followed by message text.
                    return if (String(separator, EUC_KR) == "S") {
                        // 136 bytes cover the common part, which ends with the 36-byte
                        // responseCodeReason at offsets 100 to 136.
                        if (body.size < 136) return Fail()
                        val transactionId = ByteArray(4)
                        body.copyInto(transactionId, 0, 0, 4)

                        val approvalDate = ByteArray(10)
                        body.copyInto(approvalDate, 0, 4, 14)

                        val approvalTime = ByteArray(12)
                        body.copyInto(approvalTime, 0, 14, 26)
                        // Copies into throwaway arrays only record where skipped fields sit; their
                        // bytes are discarded.
                        body.copyInto(ByteArray(10), 0, 26, 36)
                        body.copyInto(ByteArray(10), 0, 36, 46)

                        val responseCode = ByteArray(32)
                        body.copyInto(responseCode, 0, 46, 78)
                        val message = ByteArray(12)
                        body.copyInto(message, 0, 78, 90)

                        body.copyInto(ByteArray(5), 0, 90, 95)

                        val approvalFlag = ByteArray(1)
                        body.copyInto(approvalFlag, 0, 95, 96)

                        val replyCode = ByteArray(4)
                        body.copyInto(replyCode, 0, 96, 100)

                        val responseCodeReason = ByteArray(36)
                        body.copyInto(responseCodeReason, 0, 100, 136) // 응답코드 메시지

                        val approvalNumber = ByteArray(12)
                        val approvalDateTime = ByteArray(12)
                        val failMessage = ByteArray(12)
                        // Success needs both approvalFlag S and replyCode 0000. Anything else,
                        // including S with another code, becomes a Fail whose category is
                        // responseCodeReason.
                        if (String(approvalFlag, EUC_KR) == "S" && String(replyCode, EUC_KR) == JTNET_RESULT_OK) { // 정상처리
                            // The success layout runs to offset 1114, the end of the last 400-byte
                            // block.
                            if (body.size < 1114) return Fail()
                            // On success the 36 bytes at offsets 100 to 136 are split into the
                            // approval number, the approval date-time that toPaymentResult parses,
                            // and 12 trailing bytes that are not used further.
                            responseCodeReason.copyInto(approvalNumber, 0, 0, 12)
                            responseCodeReason.copyInto(approvalDateTime, 0, 12, 24)
                            responseCodeReason.copyInto(failMessage, 0, 24, 36)

                            val merchantNumber = ByteArray(15)
                            body.copyInto(merchantNumber, 0, 136, 151)

                            val issuerCode = ByteArray(4)
                            body.copyInto(issuerCode, 0, 151, 155)

                            val issuerName = ByteArray(20)
                            body.copyInto(issuerName, 0, 155, 175)

                            val acquirerCode = ByteArray(4)
                            body.copyInto(acquirerCode, 0, 175, 179)

                            val acquirerName = ByteArray(20)
                            body.copyInto(acquirerName, 0, 179, 199)

                            body.copyInto(ByteArray(2), 0, 199, 201)

                            body.copyInto(ByteArray(1), 0, 201, 202) // 매입/매출 구분자(빈칸)

                            body.copyInto(ByteArray(1), 0, 202, 203) // 거래구분자(복합,IC,MS/CT)

                            body.copyInto(ByteArray(1), 0, 203, 204) // 카드대분류(신용/체크) C:신용, D:체크, P:기프트

                            body.copyInto(ByteArray(9), 0, 204, 213) // 물품금액

                            body.copyInto(ByteArray(9), 0, 213, 222) // 부가세

                            body.copyInto(ByteArray(9), 0, 222, 231) // 봉사료

                            body.copyInto(ByteArray(9), 0, 231, 240) // 총금액

                            body.copyInto(ByteArray(9), 0, 240, 249)

                            body.copyInto(ByteArray(9), 0, 249, 258) // VAT 별도, 포함

                            body.copyInto(ByteArray(60), 0, 258, 318) // 서명하기 전 데이터

                            body.copyInto(ByteArray(16), 0, 318, 334) // 전자서명 관련 필드

                            body.copyInto(ByteArray(64), 0, 334, 398) // 무결성 관련 데이터

                            body.copyInto(ByteArray(128), 0, 398, 526) // 그린전표 VAN 인증을 위한 RESERVED 영역

                            // The card number is taken from bytes 526 to 546 and trimmed. cardName
                            // is filled from issuerName rather than from a separate field.
                            val cardNumberHalf = ByteArray(20)
                            body.copyInto(cardNumberHalf, 0, 526, 546)

                            body.copyInto(ByteArray(28), 0, 546, 574)

                            body.copyInto(ByteArray(28), 0, 574, 602)

                            body.copyInto(ByteArray(28), 0, 602, 630)

                            body.copyInto(ByteArray(28), 0, 630, 658)

                            body.copyInto(ByteArray(28), 0, 658, 686)

                            body.copyInto(ByteArray(28), 0, 686, 714)

                            body.copyInto(ByteArray(400), 0, 714, 1114)

                            // Amounts and installment are passed as 0. approvalDate and
                            // approvalTime both receive the same date-time string.
                            Payment(
                                String(cardNumberHalf, EUC_KR).trim(), cardName = String(issuerName, EUC_KR).trim(),
                                approvalNumber = String(approvalNumber, EUC_KR).trim(), approvalDate = String(approvalDateTime, EUC_KR).trim(), approvalTime = String(approvalDateTime, EUC_KR).trim(),
                                cost = 0, taxFreeCost = 0, tax = 0, svcCost = 0, installment = 0,
                                merchantNumber = String(merchantNumber, EUC_KR).trim(), issuerCode = String(issuerCode, EUC_KR).trim(), issuerName = String(issuerName, EUC_KR).trim(),
                                acquirerCode = String(acquirerCode, EUC_KR).trim(), acquirerName = String(acquirerName, EUC_KR).trim()
                            )
                        } else { // 오류처리
                            Fail(category = String(responseCodeReason, EUC_KR).trim())
                        }
                    } else {
                        // An error reply needs at least 10 body bytes. Together with the bodySize
                        // ≤ size check above, this keeps the copies from offsets 5 and 9 within
                        // range.
                        if (bodySize < 10) return Fail()
                        val errorCode = ByteArray(4)
                        // The error code is the first four body bytes, taken from the whole
                        // message. The message text runs from offset 9 up to, but not including,
                        // the final byte.
                        responseByteArray.copyInto(errorCode, 0, 5, 9)
                        val bodyMessage = ByteArray(bodySize)
                        responseByteArray.copyInto(bodyMessage, 0, 9, responseByteArray.lastIndex)
                        Fail(code = String(errorCode, EUC_KR).trim(), category = String(bodyMessage, EUC_KR).trim())
                    }
                }
                // Reached when RESPONSE_MSG is missing or shorter than 5 bytes. The Fail carries
                // code XXXX and the generic category.
                return Fail()
            }
        }
    }
}
