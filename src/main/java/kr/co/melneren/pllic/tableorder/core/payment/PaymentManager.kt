/*
 * Builds the payment request for the VAN chosen at construction and parses that VAN's reply Intent
 * back into a PaymentResponse. Both public methods switch on the same vanType and hand off to one
 * VAN-specific request class or parser, so adding a VAN means adding a branch to each. Only NICE,
 * KIS, KICC, KOVAN, JT_NET and KCP have branches; every other VanType, including NONE, makes
 * either method throw IllegalArgumentException. Nothing here ties a parsed response to the request
 * made earlier.
 */
package kr.co.melneren.pllic.tableorder.core.payment

import android.content.Intent

import kr.co.melneren.pllic.tableorder.core.payment.jtnet.JTNetRequest
import kr.co.melneren.pllic.tableorder.core.payment.jtnet.JTNetResponse
import kr.co.melneren.pllic.tableorder.core.payment.kcp.KcpRequest
import kr.co.melneren.pllic.tableorder.core.payment.kcp.KcpResponse
import kr.co.melneren.pllic.tableorder.core.payment.kicc.KiccRequest
import kr.co.melneren.pllic.tableorder.core.payment.kicc.KiccResponse
import kr.co.melneren.pllic.tableorder.core.payment.kis.KisRequest
import kr.co.melneren.pllic.tableorder.core.payment.kis.KisResponse
import kr.co.melneren.pllic.tableorder.core.payment.kovan.KovanRequest
import kr.co.melneren.pllic.tableorder.core.payment.kovan.KovanResponse
import kr.co.melneren.pllic.tableorder.core.payment.nice.NiceRequest
import kr.co.melneren.pllic.tableorder.core.payment.nice.NiceResponse

class PaymentManager(private val vanType: VanType) {

    /**
     * Credit card is the only constant, so the when expressions over it need no else branch.
     */
    enum class PaymentMethod(val typeName: String) {
        CREDIT_CARD("신용 카드")
    }

    /**
     * typeName is the key that typeNameOf matches against, and several differ from the constant
     * name, e.g. FIRST_NET is "FIRST NET".
     */
    enum class VanType(val typeName: String) {
        NONE("없음"),
        NICE("NICE"),
        KIS("KIS"),
        KICC("KICC"),
        SMARTRO("SMARTRO"),
        DAOU("DAOU"),
        FIRST_NET("FIRST NET"),
        JT_NET("JT NET"),
        KCP("KCP"),
        KFTC("KFTC"),
        KOCES("KOCES"),
        KOVAN("KOVAN"),
        KS_NET("KS NET"),
        SPC("SPC");

        companion object {
            /**
             * Exact, case-sensitive match on typeName: "JT NET" gives JT_NET, while "JT_NET", "jt
             * net" or null fall back to NONE, which both payment methods then reject.
             */
            fun typeNameOf(typeName: String?): VanType {
                return values().firstOrNull { it.typeName == typeName } ?: NONE
            }
        }
    }

    /**
     * The private builders take installment before taxFreeCost, the reverse of this signature;
     * they are called by position, so keep the argument order in step when editing.
     */
    fun makePaymentRequest(
        paymentMethod: PaymentMethod,
        cost: Int, taxFreeCost: Int, installment: Int,
        tid: String, businessNumber: String
    ): PaymentRequest {
        // tid is forwarded only to KOVAN, JT_NET and KCP, and businessNumber only to KCP.
        return when (vanType) {
            VanType.NICE -> makeNicePaymentRequest(paymentMethod, cost, installment, taxFreeCost)
            VanType.KIS -> makeKisPaymentRequest(paymentMethod, cost, installment, taxFreeCost)
            VanType.KICC -> makeKiccPaymentRequest(cost, installment, taxFreeCost)
            VanType.KOVAN -> makeKovanPaymentRequest(cost, installment, taxFreeCost, tid)
            VanType.JT_NET -> makeJTNetPaymentRequest(cost, installment, taxFreeCost, tid)
            VanType.KCP -> makeKcpPaymentRequest(cost, installment, taxFreeCost, tid, businessNumber)
            else -> {
                throw IllegalArgumentException("잘못된 Van 설정입니다.")
            }
        }
    }

    fun parsePaymentResponse(
        paymentMethod: PaymentMethod,
        intent: Intent,
        activityResultCode: Int
    ): PaymentResponse {
        return when (vanType) {
            VanType.NICE -> parseNicePaymentResponse(paymentMethod, intent, activityResultCode)
            VanType.KIS -> parseKisPaymentResponse(intent, activityResultCode)
            VanType.KICC -> parseKiccPaymentResponse(paymentMethod, intent, activityResultCode)
            VanType.KOVAN -> parseKovanPaymentResponse(intent, activityResultCode)
            VanType.JT_NET -> parseJTNetPaymentResponse(intent, activityResultCode)
            // The KCP parser is given only the intent, not the activity result code.
            VanType.KCP -> parseKcpPaymentResponse(intent)
            else -> {
                throw IllegalArgumentException("잘못된 Van 설정입니다.")
            }
        }
    }

    private fun makeNicePaymentRequest(
        paymentMethod: PaymentMethod,
        cost: Int, installment: Int, taxFreeCost: Int
    ): PaymentRequest {
        return when (paymentMethod) {
            PaymentMethod.CREDIT_CARD ->
                NiceRequest.CardPay(cost, taxFreeCost, installment)
        }
    }

    private fun makeKisPaymentRequest(
        paymentMethod: PaymentMethod,
        cost: Int, installment: Int, taxFreeCost: Int
    ): PaymentRequest {
        // Always builds a card request whatever paymentMethod is, with the fourth argument fixed
        // to false.
        return KisRequest.CardPay(cost, taxFreeCost, installment, false)
    }

    private fun makeKiccPaymentRequest(cost: Int, installment: Int, taxFreeCost: Int): PaymentRequest {
        return KiccRequest.Payment(cost, taxFreeCost, installment)
    }

    private fun makeKovanPaymentRequest(cost: Int, installment: Int, taxFreeCost: Int, tid: String): PaymentRequest {
        return KovanRequest.CardPay(cost, taxFreeCost, installment, tid)
    }

    private fun makeJTNetPaymentRequest(cost: Int, installment: Int, taxFreeCost: Int, tid: String): PaymentRequest {
        // JTNetRequest takes tid first and cost after installment, unlike the other VAN
        // constructors.
        return JTNetRequest.CardPay(tid, installment, cost, taxFreeCost)
    }

    private fun makeKcpPaymentRequest(cost: Int, installment: Int, taxFreeCost: Int, tid: String, businessNumber: String): PaymentRequest {
        // KcpRequest takes businessNumber and tid ahead of the amounts.
        return KcpRequest.CardPay(businessNumber, tid, cost, taxFreeCost, installment)
    }

    private fun parseNicePaymentResponse(
        paymentMethod: PaymentMethod,
        intent: Intent,
        activityResultCode: Int
    ): PaymentResponse {
        // NICE parsing is told which response class to build, here NiceResponse.CardPayment for
        // card payments.
        return when (paymentMethod) {
            PaymentMethod.CREDIT_CARD ->
                NiceResponse.parsePayment(
                    intent,
                    activityResultCode,
                    NiceResponse.CardPayment::class
                )
        }
    }

    private fun parseKisPaymentResponse(
        intent: Intent,
        activityResultCode: Int
    ): PaymentResponse {
        return KisResponse.Payment.parse(intent, activityResultCode)
    }

    private fun parseKiccPaymentResponse(
        paymentMethod: PaymentMethod,
        intent: Intent,
        activityResultCode: Int
    ): PaymentResponse {
        // KICC uses one Response parser for every payment method.
        return KiccResponse.Response.parse(intent, activityResultCode)
    }

    private fun parseKovanPaymentResponse(intent: Intent, activityResultCode: Int): PaymentResponse {
        return KovanResponse.Payment.parse(intent, activityResultCode)
    }

    private fun parseJTNetPaymentResponse(intent: Intent, activityResultCode: Int): PaymentResponse {
        return JTNetResponse.Payment.parse(intent, activityResultCode)
    }

    private fun parseKcpPaymentResponse(intent: Intent): PaymentResponse {
        return KcpResponse.Payment.parse(intent)
    }
}
