/*
 * Turns the result Intent that the KICC card app returns into either a successful Response or a
 * Fail, and then into a PaymentResult for a given payment method. parse is the entry point: a
 * non-OK activity result, or a result code other than "0000", yields Fail, and otherwise every
 * field is read from the Intent extras. Response takes its tax-free amount from
 * previousTaxFreeCost, so the matching KiccRequest.Payment must be built before toPaymentResult is
 * called, and the most recently built one wins.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kicc

import android.app.Activity
import android.content.Intent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.payment.InvalidResponseDataException
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentResponse
import kr.co.melneren.pllic.tableorder.core.payment.WrongResponseException
import kr.co.melneren.pllic.tableorder.core.payment.parseString
import kr.co.melneren.pllic.tableorder.core.payment.parseToInt

sealed class KiccResponse : PaymentResponse() {
    abstract val resultCode: String
    abstract val resultMsg: String

    data class Response(
        override val resultCode: String,
        override val resultMsg: String,
        val tranType: String,
        val cardNumber: String,
        val cardName: String,
        val issuerCode: String,
        val cost: Int,
        val tax: Int,
        val svcCost: Int,
        val installment: Int,
        val approvalNumber: String,
        val approvalDate: String,
        val acquirerCode: String,
        val acquirerName: String,
        val merchantNumber: String,
    ) : KiccResponse() {
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod): PaymentResult {
            // APPROVAL_DATE is expected to carry one extra trailing character. That character is
            // dropped, and the remaining twelve characters must match yyMMddHHmmss, or
            // LocalDateTime.parse throws DateTimeParseException here.
            val paymentLocalDateTime = LocalDateTime.parse(approvalDate.dropLast(1), DateTimeFormatter.ofPattern("yyMMddHHmmss"))

            // The issuer name reuses cardName, and the tax-free amount comes from the shared
            // variable rather than from the response extras.
            return PaymentResult(
                paymentMethod = paymentMethod,
                cardNumber = cardNumber,
                cardName = cardName,
                approvalNumber = approvalNumber,
                approvalDate = paymentLocalDateTime.toLocalDate().format(dateFormatter),
                approvalTime = paymentLocalDateTime.toLocalTime().format(timeFormatter),
                cost = cost,
                taxFreeCost = previousTaxFreeCost,
                tax = tax,
                svcCost = svcCost,
                installment = installment,
                merchantNumber = merchantNumber,
                issuerCode = issuerCode,
                issuerName = cardName,
                acquirerCode = acquirerCode,
                acquirerName = acquirerName,
            )
        }

        companion object {
            /**
             * Any failure of parseString or parseToInt on a required extra propagates to the
             * caller; only RESULT_MSG is guarded.
             */
            @Throws(WrongResponseException::class, InvalidResponseDataException::class)
            fun parse(
                intent: Intent,
                activityResultCode: Int,
            ): KiccResponse {
                // A cancelled or failed activity gives a Fail with its default code and message,
                // and the Intent is not read at all.
                if (activityResultCode != Activity.RESULT_OK) return Fail()

                val resultCode = intent.parseString("RESULT_CODE")
                // The message is optional: any failure while reading it becomes an empty string,
                // so a missing message never stops a Fail or a Response from being built.
                val resultMsg = runCatching { intent.parseString("RESULT_MSG") }.getOrDefault("")
                if (resultCode != "0000") return Fail(resultCode, resultMsg)

                return Response(
                    resultCode = resultCode,
                    resultMsg = resultMsg,
                    tranType = intent.parseString("TRAN_TYPE"),
                    cardNumber = intent.parseString("CARD_NUM"),
                    cardName = intent.parseString("CARD_NAME"),
                    issuerCode = intent.parseString("ISSUER_CODE"),
                    cost = intent.parseString("TOTAL_AMOUNT").parseToInt(),
                    tax = intent.parseString("TAX").parseToInt(),
                    svcCost = intent.parseString("TIP").parseToInt(),
                    installment = intent.parseString("INSTALLMENT").parseToInt(),
                    approvalNumber = intent.parseString("APPROVAL_NUM"),
                    approvalDate = intent.parseString("APPROVAL_DATE"),
                    acquirerCode = intent.parseString("ACQUIRER_CODE"),
                    acquirerName = intent.parseString("ACQUIRER_NAME"),
                    merchantNumber = intent.parseString("MERCHANT_NUM"),
                )
            }
        }
    }

    class Fail(
        override val resultCode: String = "-99",
        override val resultMsg: String = "UNKNOWN",
    ) : KiccResponse() {
        /**
         * Fail carries no card data. Its strings are empty, every amount and the installment are
         * -1, and the date and time are the minimum LocalDate and LocalTime, formatted with the
         * same formatters as a success.
         */
        override fun toPaymentResult(paymentMethod: PaymentManager.PaymentMethod) =
            PaymentResult(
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
