package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.ShopInfo
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.model.TableIP
import okio.BufferedSink

class SocketConnection private constructor() {

    companion object

    private var socketSink: BufferedSink? = null

    private val posResponseFlow =
        MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>()

    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the scope and the other
     * pending requests.
     */
    private val socketConnectionScope = CoroutineScope(Dispatchers.IO) + SupervisorJob()

    private val socketMap = mutableMapOf<Table, PllicTableOrderSocket>()

    private val ownTable: StateFlow<Table?> = MutableStateFlow(null)

    /**
     * 원하는 [target]의 TableIP를 요청한다.
     * 새로운 TableIP를 받거나, 에러가 발생하면 종료된다.
     */
    internal suspend fun requestTableIP(target: Table): RequestResult<TableIP> {
        val sink = socketSink
            ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        // The collector starts before the request is sent because posResponseFlow has no replay,
        // so a response emitted before anyone collects would be lost.
        val deferred = socketConnectionScope.async {
            try {
                getResponse<TableIP>(posResponseFlow, ResponsePacket.Header.TABLE_IP)
            } catch (t: Throwable) {
                // Any failure while waiting becomes an empty list, which the caller reports as "no
                // response from POS" rather than rethrowing.
                recordException(t)
                emptyList()
            }
        }
        sink.sendMessage(
            RequestPacket.TableIP(target = target)
        )
        // Suspends until the response arrives or the collector fails; an empty list means no
        // usable reply.
        val tableIP = deferred.await()
        if (tableIP.isEmpty()) {
            return RequestResult.Fail("POS로부터 응답을 받지 못했습니다.")
        }
        // Only the first matching element is returned; any further ones are ignored.
        return RequestResult.Success(tableIP.first())
    }

    /**
     * 매장 정보를 요청한다.
     * 업데이트 된 ShopInfo를 받거나, 에러가 발생하면 종료된다.
     */
    suspend fun requestShopInfo(): RequestResult<ShopInfo> {
        val sink = socketSink
            ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async {
            try {
                getResponse<ShopInfo>(posResponseFlow, ResponsePacket.Header.SHOP_INFO)
            } catch (t: Throwable) {
                recordException(t)
                emptyList()
            }
        }
        sink.sendMessage(
            RequestPacket.ShopInfo
        )
        val shopInfo = deferred.await()
        if (shopInfo.isEmpty()) {
            return RequestResult.Fail("POS로부터 응답을 받지 못했습니다.")
        }
        return RequestResult.Success(shopInfo.first())
    }

    /**
     * 자신의 인원수 요청을 보낸다.
     * 업데이트가 완료된다면 CommonResponse를 보내준다.
     */
    suspend fun requestGuestCount(): RequestResult<CommonResponse> {
        // The table is checked before the connection, so an unset table is reported even when POS
        // is also disconnected.
        val table = ownTable.value
            ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
        val sink = socketSink
            ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async {
            try {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.GUEST_COUNT)
            } catch (t: Throwable) {
                recordException(t)
                emptyList()
            }
        }
        sink.sendMessage(
            RequestPacket.GuestCount(table = table)
        )
        val guestCount = deferred.await()
        return if (guestCount.isNotEmpty()) {
            RequestResult.Success(guestCount.first())
        } else {
            RequestResult.Fail("POS로부터 응답을 받지 못했습니다.")
        }
    }

    // Reuses an open socket for the table, otherwise opens a new connection.
    private suspend fun getTableOrderSocket(
        table: Table
    ): PllicTableOrderSocket {
        // A closed socket in the map is not reused; a new connection replaces it.
        val socket = socketMap[table].takeIf { it != null && it.isNotClosed() } ?: run {
            connectToOtherTable(table)
        }
        return socket
    }

}
