package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import okio.BufferedSink

class SocketConnection {

    lateinit var posResponseFlow: MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>
    /**
     * posResponseFlow, socketConnectionScope and ownTable must be assigned before any request
     * method runs, or the lateinit access throws.
     */
    private lateinit var socketConnectionScope: CoroutineScope
    private lateinit var ownTable: StateFlow<Table?>
    private var socketSink: BufferedSink? = null

    suspend fun requestOrder(selectedMenuList: List<SelectedMenu>, people: Int = 1): RequestResult<CommonResponse> {
        // A missing table is checked before the connection, so it takes priority when both are
        // missing.
        val ownTable = ownTable.value ?: return RequestResult.Fail("\ud14c\uc774\ube14\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.")
        // A null sink means nothing is sent.
        val socketSink = socketSink ?: return RequestResult.Fail("POS\uc640 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")

        // The wait is started before the request is written, so a reply that comes back quickly
        // has a collector set up for it rather than being emitted first.
        val posResponseAsync = socketConnectionScope.async {
            // Any failure while waiting is recorded and turned into an empty list, so this call
            // returns Fail instead of throwing. Errors from sendMessage below are not caught here.
            return@async runCatching {
                getResponse(posResponseFlow, ResponsePacket.Header.ORDER_OK)
            }.onFailure { recordException(it) }.getOrElse{ emptyList() }
        }

        socketSink.sendMessage(RequestPacket.Order(ownTable, people, selectedMenuList))

        val posResponse = posResponseAsync.await()

        // An empty reply list means failure. Otherwise only the first element is returned and the
        // rest are ignored.
        return if (posResponse.isEmpty()) {
            RequestResult.Fail("POS\ub85c\ubd80\ud130 \uc751\ub2f5\uc744 \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.")
        } else {
            RequestResult.Success(posResponse.first())
        }
    }

    suspend fun requestPresentToPos(target: Table, selectedMenuList: List<SelectedMenu>): RequestResult<CommonResponse> {
        val ownTable = ownTable.value ?: return RequestResult.Fail("\ud14c\uc774\ube14\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.")
        val socketSink = socketSink ?: return RequestResult.Fail("POS\uc640 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")

        val posResponseAsync = socketConnectionScope.async {
            return@async runCatching {
                // A present request is confirmed by the same ORDER_OK header as a normal order.
                getResponse(posResponseFlow, ResponsePacket.Header.ORDER_OK)
            }.onFailure { recordException(it) }.getOrElse{ emptyList() }
        }

        socketSink.sendMessage(RequestPacket.Present(ownTable, target, selectedMenuList))

        val posResponse = posResponseAsync.await()

        return if (posResponse.isEmpty()) {
            RequestResult.Fail("POS\ub85c\ubd80\ud130 \uc751\ub2f5\uc744 \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.")
        } else {
            RequestResult.Success(posResponse.first())
        }
    }

    suspend fun sendPaymentResult(paymentResult: PaymentResult): RequestResult<CommonResponse> {
        val ownTable = ownTable.value ?: return RequestResult.Fail("\ud14c\uc774\ube14\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.")
        val socketSink = socketSink ?: return RequestResult.Fail("POS\uc640 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")

        val posResponseAsync = socketConnectionScope.async {
            return@async runCatching {
                // A payment result is confirmed by PAYMENT_OK rather than ORDER_OK.
                getResponse(posResponseFlow, ResponsePacket.Header.PAYMENT_OK)
            }.onFailure { recordException(it) }.getOrElse { emptyList() }
        }

        socketSink.sendMessage(RequestPacket.PaymentResult(ownTable, paymentResult))

        val posResponse = posResponseAsync.await()

        return if (posResponse.isEmpty()) {
            RequestResult.Fail("POS\ub85c\ubd80\ud130 \uc751\ub2f5\uc744 \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.")
        } else {
            RequestResult.Success(posResponse.first())
        }
    }

    companion object {
    }
}
