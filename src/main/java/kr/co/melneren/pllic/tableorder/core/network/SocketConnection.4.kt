package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket.Header
import okio.BufferedSink

// Request functions send a packet over the POS socket and await the matching response
// from the shared response flow.
class SocketConnection(){
    private var socketSink: BufferedSink? = null
    /**
     * replay = 1 keeps the latest response for a collector that subscribes after it was emitted.
     */
    internal val posResponseFlow = MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>(replay = 1)

    private val socketConnectionScope = CoroutineScope(Dispatchers.IO) // not dependent with viewModelScope or lifecycleScope

    suspend fun requestCook2(): RequestResult<List<CookTypeLevel2>> {
        // Reading the field once keeps this call on one non-null sink; with no sink it returns
        // Fail without sending.
        val socketSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        // The response collector starts before the request is sent so a fast reply is not emitted
        // before anyone listens.
        val deferred = socketConnectionScope.async {
            try {
                RequestResult.Success(getResponse(posResponseFlow, Header.COOK_2))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        socketSink.sendMessage(RequestPacket.CookTypeLevel2)
        return deferred.await()
    }

    suspend fun requestCook3(): RequestResult<List<CookTypeLevel3>> {
        val socketSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async {
            try {
                RequestResult.Success(getResponse(posResponseFlow, Header.COOK_3))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        socketSink.sendMessage(RequestPacket.CookTypeLevel3)
        return deferred.await()
    }

    suspend fun requestCountryOfOrigin(): RequestResult<List<CountryOfOrigin>> {
        val socketSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async {
            try {
                RequestResult.Success(getResponse(posResponseFlow, Header.COUNTRY_OF_ORIGIN))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        socketSink.sendMessage(RequestPacket.CountryOfOrigin)
        return deferred.await()
    }

    companion object
}
