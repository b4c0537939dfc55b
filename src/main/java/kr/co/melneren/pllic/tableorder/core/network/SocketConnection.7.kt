package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import okio.BufferedSink

class SocketConnection(internal val dataNotifier: DataNotifier) {

    private val socketConnectionScope = CoroutineScope(Dispatchers.IO)
    private var socketSink: BufferedSink? = null
    private val ownTable: StateFlow<Table?> = dataNotifier.ownTable

    /**
     * Replay of 1 keeps the latest header and body pair for a collector that subscribes after it
     * was emitted.
     */
    internal val posResponseFlow = MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>(1)

    suspend fun requestService(selectedMenuList: List<SelectedMenu>?): RequestResult<CommonResponse> {

        // A null list is passed on to ServiceCall; only a non-null empty list is refused.
        if (selectedMenuList != null && selectedMenuList.isEmpty()) {
            return RequestResult.Fail("서비스가 선택되지 않았습니다.\n요청 할 서비스를 선택해주세요.")
        }

        val ownTable =
            ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.") // must have table

        val sink =
            socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // The wait for the reply starts before the request is sent, so it is already running when
        // the POS can answer.
        val serviceCallResponseDefer = socketConnectionScope.async {
            try {
                getResponse(posResponseFlow, ResponsePacket.Header.SERVICE_CALL)
            } catch (e: Throwable) {
                recordException(e)
                emptyList()
            }
        }

        val requestPacket = RequestPacket.ServiceCall(ownTable, selectedMenuList)

        sink.sendMessage(requestPacket)

        val response = serviceCallResponseDefer.await()

        // Only the first body element is returned; any further elements are dropped.
        return if (response.isEmpty()) RequestResult.Fail("POS로부터 응답을 받지 못했습니다.") else RequestResult.Success(
            response.first()
        )
    }

    suspend fun requestOrderHistory(): RequestResult<PosOrderHistory> {

        val ownTable =
            ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.") // must have table

        val sink =
            socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.") // must have pos connection

        val orderHistoryDefer = socketConnectionScope.async<RequestResult<PosOrderHistory>> {

            try {
                val orderHistory = getResponse(posResponseFlow, ResponsePacket.Header.ORDER_HISTORY)
                PosOrderHistory(orderHistory).run {
                    RequestResult.Success(this)
                }
            } catch (e: Throwable) {
                recordException(e)
                // The exception message can be null, so the failure may carry no text.
                RequestResult.Fail(e.message)
            }
        }

        val requestPacket = RequestPacket.OrderHistory(ownTable)

        sink.sendMessage(requestPacket)

        return orderHistoryDefer.await()
    }

    suspend fun requestTableChange(newTable: Table): RequestResult<CommonResponse> {
        val sink =
            socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Current table paired with this tablet's IP address, taken once
        val (requestTable, myTabletId) = ownTable.combine(dataNotifier.ipAddress.filterNotNull()) { table, ipAddress ->
            table to ipAddress
        }.take(1).single()

        // This point is reached only after an IP address was seen, since the combine waits for a
        // non-null address.
        val responseDefer = socketConnectionScope.async {
            try {
                getResponse(posResponseFlow, ResponsePacket.Header.TABLE_CHANGE)
            } catch (e: Throwable) {
                recordException(e)
                emptyList()
            }
        }

        val requestPacket = RequestPacket.TableChange(myTabletId, requestTable, newTable)
        sink.sendMessage(requestPacket)
        val result = responseDefer.await()

        // An empty result, from a failure or no reply, gives the same failure as no response.
        return result.takeUnless { it.isEmpty() }?.let { RequestResult.Success(it.first()) }
            ?: RequestResult.Fail("POS로부터 응답을 받지 못했습니다.")
    }

    companion object

}
