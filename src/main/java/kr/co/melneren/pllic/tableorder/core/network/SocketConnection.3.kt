package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1
import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import okio.BufferedSink

class SocketConnection(private val socketConnectionScope: CoroutineScope) {
    companion object

    /**
     * Null means there is no POS connection; each request then returns Fail without sending
     * anything.
     */
    private var socketSink: BufferedSink? = null

    /**
     * This flow has no replay, so a reply emitted before a request starts collecting is lost to
     * that request.
     */
    private val posResponseFlow = MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>()

    suspend fun requestGoodsExtend(): RequestResult<List<GoodsExtend>> {
        val outputStream = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // The response collector is started before the request is sent so no reply is missed
        val result = socketConnectionScope.async() {
            try {
                val bodyElements = getResponse(posResponseFlow, ResponsePacket.Header.GOODS_EXTEND)

                RequestResult.Success(bodyElements)
            } catch (t: Throwable) {
                // Errors are recorded and turned into Fail, so the await below returns a result
                // rather than throwing for them.
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }

        outputStream.sendMessage(RequestPacket.GoodsExtend)

        return result.await()
    }

    suspend fun requestGroup(): RequestResult<List<Group>> {
        val outputStream = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Same order as requestGoodsExtend: start collecting the reply first, then send the
        // request.
        val result = socketConnectionScope.async() {
            try {
                val bodyElements = getResponse(posResponseFlow, ResponsePacket.Header.GROUP)

                RequestResult.Success(bodyElements)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }

        outputStream.sendMessage(RequestPacket.Group)

        return result.await()
    }

    suspend fun requestCook1(): RequestResult<List<CookTypeLevel1>> {
        val outputStream = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Same order as requestGoodsExtend: start collecting the reply first, then send the
        // request.
        val result = socketConnectionScope.async() {
            try {
                val bodyElements = getResponse(posResponseFlow, ResponsePacket.Header.COOK_1)

                RequestResult.Success(bodyElements)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }

        outputStream.sendMessage(RequestPacket.CookTypeLevel1)

        return result.await()
    }

}
