/*
 * Builds card payment requests for the configured VAN, reads the card app's reply and reports
 * payments, orders and presents to the POS over the socket connection. One PaymentManager, created
 * from the VAN type at construction, both makes requests and parses responses.
 * processCardPayResponse re-reads the VAN type to pick which failure type to test. Payment results
 * can be saved to and removed from the local database. The no-argument sendPaymentResult replays
 * the unsent ones and deletes each only after the POS confirms it.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import android.content.Intent

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.RequestResult
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.core.network.request
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kr.co.melneren.pllic.tableorder.core.payment.jtnet.JTNetResponse
import kr.co.melneren.pllic.tableorder.core.payment.kcp.KcpResponse
import kr.co.melneren.pllic.tableorder.core.payment.kicc.KiccResponse
import kr.co.melneren.pllic.tableorder.core.payment.kis.KisResponse
import kr.co.melneren.pllic.tableorder.core.payment.kovan.KovanResponse
import kr.co.melneren.pllic.tableorder.core.payment.nice.NiceResponse

class PaymentRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {

    /**
     * Converted from the stored VAN name on every access, so it follows the current setting rather
     * than the one used to build paymentManager.
     */
    val vanType: PaymentManager.VanType
        get() = PaymentManager.VanType.typeNameOf(dataStoreManager.vanTypeName.value)

    /**
     * Built once when the repository is constructed, using the VAN type read at that moment.
     */
    private val paymentManager = PaymentManager(vanType)

    /**
     * A missing TID or business number is passed as an empty string. The manager takes taxFreeCost
     * before installment, the reverse of this method's parameter order. taxFreeCost defaults to 0,
     * so a call with only cost and installment sends no tax-free amount.
     */
    fun getPaymentRequest(
        type: PaymentManager.PaymentMethod,
        cost: Int,
        installment: Int,
        taxFreeCost: Int = 0
    ): PaymentRequest = paymentManager.makePaymentRequest(
        type,
        cost,
        taxFreeCost,
        installment,
        dataStoreManager.tid.value ?: "",
        dataStoreManager.businessNumber.value ?: ""
    )

    /**
     * Returns the success flag, the response converted to a PaymentResult and the VAN's failure
     * message, which is null on success. The conversion is done even when the payment failed.
     */
    fun processCardPayResponse(intent: Intent, resultCode: Int):
            Triple<Boolean, PaymentResult, String?> {
        val response = paymentManager.parsePaymentResponse(
            PaymentManager.PaymentMethod.CREDIT_CARD,
            intent,
            resultCode
        )

        // 응답이 해당 VAN의 Fail 타입이면 실패로 보고 메시지를 꺼냄
        var isSuccess = true
        // Each VAN keeps its failure text in a different field, so the branch must match the
        // configured VAN. For example, a KIS failure yields replyMsg1 and sets isSuccess to false,
        // while a KIS success leaves msg null. A VAN type with no branch here throws
        // IllegalArgumentException instead of producing a result.
        val msg = when (vanType) {
            PaymentManager.VanType.NICE -> if (response is NiceResponse.Fail) { isSuccess = false; response.responseString } else null
            PaymentManager.VanType.KIS -> if (response is KisResponse.Fail) { isSuccess = false; response.replyMsg1 } else null
            PaymentManager.VanType.KICC -> if (response is KiccResponse.Fail) { isSuccess = false; response.resultMsg } else null
            PaymentManager.VanType.KOVAN -> if (response is KovanResponse.Fail) { isSuccess = false; response.rtnServerMsg1 } else null
            PaymentManager.VanType.JT_NET -> if (response is JTNetResponse.Fail) { isSuccess = false; response.category } else null
            PaymentManager.VanType.KCP -> if (response is KcpResponse.Fail) { isSuccess = false; response.message } else null
            else -> throw IllegalArgumentException("잘못된 Van 설정입니다.")
        }

        return Triple(isSuccess, response.toPaymentResult(PaymentManager.PaymentMethod.CREDIT_CARD), msg)
    }


    // 포스에게 결제 결과 전송
    suspend fun sendPaymentResult(paymentResult: PaymentResult): Flow<CommonResponse> = request {
        // A single send whose outcome comes back through the request wrapper's Flow; nothing is
        // written to the local database here.
        socketConnection.sendPaymentResult(paymentResult)
    }


    // 전송되지 못한 결제 결과 재전송
    suspend fun sendPaymentResult() {
        // Runs the database reads and socket sends on the IO dispatcher, sending stored results
        // one at a time.
        withContext(BaseCoroutine.io) {
            localDBManager.getUnsentPaymentResultList().forEach {
                when (val result = socketConnection.sendPaymentResult(it)) {
                    is RequestResult.Success -> {
                        // Only a confirmed send removes the local copy. Failed or refused results
                        // stay stored for the next retry.
                        if (result.data.status == CommonResponse.Status.SUCCESS) localDBManager.deletePaymentResult(it)
                    }

                    is RequestResult.Fail -> {
                        // A transport failure is only logged: the result stays in the database and
                        // the loop moves on to the next one.
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception(result.message))
                    }
                }
            }
        }
    }


    /**
     * Stores a result locally; removePaymentResult and the retry loop both delete through the same
     * deletePaymentResult call.
     */
    suspend fun savePaymentResult(paymentResult: PaymentResult) {
        localDBManager.insertPaymentResult(paymentResult)
    }

    suspend fun removePaymentResult(paymentResult: PaymentResult) {
        localDBManager.deletePaymentResult(paymentResult)
    }


    /**
     * Order and present requests reach the POS through the same request wrapper as payment
     * results, each giving a Flow of the POS's CommonResponse.
     */
    suspend fun requestOrder(selectedMenuList: List<SelectedMenu>): Flow<CommonResponse> = request {
        socketConnection.requestOrder(selectedMenuList)
    }

    suspend fun requestPresent(target: Table, selectedMenuList: List<SelectedMenu>): Flow<CommonResponse> = request {
        socketConnection.requestPresentToPos(target, selectedMenuList)
    }


    // POS 프레젠트 취소 요청
    suspend fun notifyPresentCancel(table: Table): Flow<Unit> = request {
        // Unlike the other socket requests, this one yields Flow<Unit>, so callers learn of
        // completion but get no POS status.
        socketConnection.notifyPresentCancel(table)
    }

}
