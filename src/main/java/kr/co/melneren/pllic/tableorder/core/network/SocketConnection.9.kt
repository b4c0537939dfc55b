package kr.co.melneren.pllic.tableorder.core.network

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table

/**
 * Tcp Socket을 이용한 Connection 관리
 * */
class SocketConnection {
    companion object {
        /**
         * Every table is reached on this one port; only the IP address differs per table.
         */
        private const val PORT = 15382
    }

    private val socketConnectionScope: CoroutineScope = CustomCoroutineScope()
    private var socket: Socket? = null

    /**
     * 동일 지점의 타 단말들의 접속 정보를 담고있는 Map
     * Key : 타지점의 Table 정보, Value : 해당 타지점의 Table에 연결된 Socket 객체
     * */
    val socketMap = mutableMapOf<Table, PllicTableOrderSocket>()
    private var _socketServer: PllicTableOrderSocketServer? = null
    private var isReleased = false

    /**
     * 직원 호출 요청
     * */
    suspend fun requestPresent(
        table: Table,
        menuList: List<SelectedMenu>
    ): RequestResult<PllicTableOrderPacket.ResponsePresent> {
        return getTableOrderSocket(table).run {
            requestPresent(menuList)
        }
    }

    /**
     * 직원 호출 응답
     * */
    suspend fun responsePresent(
        table: Table,
        response: Boolean
    ): RequestResult<Unit> {
        return getTableOrderSocket(table).run {
            responsePresent(response)
        }
    }

    /**
     * 직원 호출 취소
     * */
    suspend fun notifyPresentCancel(
        table: Table
    ): RequestResult<Unit> {
        return getTableOrderSocket(table).run {
            notifyPresentCancel()
        }
    }

    /**
     * 채팅 요청
     * */
    suspend fun requestTalk(table: Table): RequestResult<PllicTableOrderPacket.ResponseTalk> {
        return getTableOrderSocket(table).run {
            requestTalk()
        }
    }

    /**
     * 채팅 응답.
     * Response is True or False
     * */
    suspend fun responseTalk(table: Table, response: Boolean): RequestResult<Unit> {
        return getTableOrderSocket(table).run {
            responseTalk(response)
        }
    }

    /**
     * 채팅 전송
     * */
    suspend fun sendTalkMessage(table: Table, message: String): RequestResult<Unit> {
        return getTableOrderSocket(table).run {
            sendTalkMessage(message)
        }
    }

    /**
     * 채팅 종료 요청
     * */
    suspend fun sendTalkExit(table: Table): RequestResult<Unit> {
        return getTableOrderSocket(table).run {
            sendTalkExit()
        }
    }

    /**
     * Connect to Other Table
     * */
    private suspend fun connectToOtherTable(table: Table): PllicTableOrderSocket {
        val tableOrderSocket = createPllicTableOrderSocket(table)
        // Reached only after connect succeeds, so a failed connection leaves socketMap unchanged;
        // an existing entry for the same table is overwritten.
        socketMap[table] = tableOrderSocket

        return tableOrderSocket
    }

    /**
     * Tcp/IP Socket 을 이용하여 Socket Connection 생성 및 해당 연결 소켓을 관리할 class 생성
     * */
    private suspend fun createPllicTableOrderSocket(table: Table) = withContext(BaseCoroutine.io) {
        // Any error from the IP lookup is swallowed, so a lookup that emits nothing makes single()
        // throw NoSuchElementException instead of the original error.
        val tableIP = request { tableIpRequest(this@SocketConnection, table) }
            .catch { }
            .single()

        // connect() blocks for up to 3000 ms, which is why this runs inside
        // withContext(BaseCoroutine.io).
        val socket = createSocket(
            ipAddress = tableIP.ipAddress,
            port = PORT
        )

        PllicTableOrderSocket(socket)
    }

    /**
     * TCP/IP Socket 생성.
     * 연결 실패 시 Socket을 닫고 예외를 그대로 던진다.
     * */
    private fun createSocket(
        ipAddress: String,
        port: Int
    ): Socket {
        // Socket 생성
        return Socket().apply {
            (runCatching { connect(InetSocketAddress(ipAddress, port), 3000) }).onFailure {
                // On a failed or timed-out connect, the unconnected Socket is closed before
                // rethrowing so its descriptor is not left open; the caller gets the original
                // exception.
                close()
                throw it
            }
        }
    }

    /**
     * Socket 사용종료 시점에 모든 리소스를 release한다.
     * */
    fun release() {
        //CoroutineScope 종료.
        socketConnectionScope.cancel()

        // Release Flag Set True.
        isReleased = true

        // PosConnectionClient 종료.
        closePosSocket()

        // Nulling the field after release() means a second call to release() skips the server.
        _socketServer?.apply {
            release()
            _socketServer = null
        }
    }
}
