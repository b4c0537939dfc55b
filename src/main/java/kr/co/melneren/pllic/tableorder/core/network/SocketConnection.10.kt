package kr.co.melneren.pllic.tableorder.core.network

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString
import okio.Okio

class SocketConnection() {

    companion object{

    }
    private lateinit var ownTable: StateFlow<Table?>

    private lateinit var socketConnectionScope: CoroutineScope

    private lateinit var _connectionState: MutableStateFlow<Boolean>

    private var socket: Socket? = null

    private var socketSink: BufferedSink? = null

    private var socketSource: BufferedSource? = null

    private var alivePacketSender: Job? = null

    internal fun closePosSocket() {
        _connectionState.value = false
        alivePacketSender?.cancel()
        alivePacketSender = null
        runCatching { socket?.close() }.onFailure { it.printStackTrace() }
        socket = null
        runCatching { socketSource?.close() }.onFailure { it.printStackTrace() }
        socketSource = null
        runCatching { socketSink?.close() }.onFailure { it.printStackTrace() }
        socketSink = null
    }

    // Waits for the first response carrying the given header and returns its body elements.
    private suspend fun <T : ResponsePacket.BodyElement> getResponse(flow: MutableSharedFlow<Pair<ResponsePacket.Header, MutableList<ResponsePacket.BodyElement>>>, header: ResponsePacket.Header): List<T> {
        return flow.filter { it.first == header }.take(1).map { it.second }.single() as List<T>
    }

    // Waits for the first table order packet with the given command.
    private suspend fun <T : PllicTableOrderPacket> getResponse(flow: MutableSharedFlow<PllicTableOrderPacket>, command: PllicTableOrderPacket.Command): T {
        return flow.filter { it.command == command }.take(1).single() as T
    }


    internal fun recordException(t: Throwable) {
        t.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    inner class PllicTableOrderSocket(val socket: Socket) {
        val tableOrderResponseFlow: MutableSharedFlow<PllicTableOrderPacket> =
            MutableSharedFlow()

        val socketSink = Okio.buffer(Okio.sink(socket))
        val socketSource = Okio.buffer(Okio.source(socket))
        val gson = Gson()

        init {
            socketConnectionScope.launch {
                try {
                    while (isNotClosed) {
                        val length = socketSource.readInt()
                        processPacket(socketSource.readByteString(length.toLong()))
                    }
                } catch (e: Exception) {
                    recordException(e)
                } finally {
                    release()
                }
            }
        }

        val isNotClosed: Boolean
            get() = !socket.isClosed

        val ipAddress: String
            get() = socket.inetAddress.hostAddress

        suspend fun requestPresent(menuList: List<SelectedMenu>): RequestResult<PllicTableOrderPacket.ResponsePresent> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            val responseAsync = socketConnectionScope.async {
                RequestResult.Success(
                    getResponse<PllicTableOrderPacket.ResponsePresent>(
                        tableOrderResponseFlow,
                        PllicTableOrderPacket.Command.RESPONSE_PRESENT
                    )
                )
            }

            val requestResult = sendMessage(PllicTableOrderPacket.RequestPresent(table, menuList))
            if (requestResult is RequestResult.Fail) return RequestResult.Fail(requestResult.message)

            return responseAsync.await()
        }

        suspend fun responsePresent(response: Boolean): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.ResponsePresent(table, response))
        }

        suspend fun notifyPresentCancel(): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.NotifyPresentCancel(table))
        }

        suspend fun requestTalk(): RequestResult<PllicTableOrderPacket.ResponseTalk> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            val responseAsync = socketConnectionScope.async {
                RequestResult.Success(
                    getResponse<PllicTableOrderPacket.ResponseTalk>(
                        tableOrderResponseFlow,
                        PllicTableOrderPacket.Command.RESPONSE_TALK
                    )
                )
            }

            val requestResult = sendMessage(PllicTableOrderPacket.RequestTalk(table))
            if (requestResult is RequestResult.Fail) return RequestResult.Fail(requestResult.message)

            return responseAsync.await()
        }

        suspend fun responseTalk(response: Boolean): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.ResponseTalk(table, response))
        }

        suspend fun sendTalkMessage(message: String): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.TalkMessage(table, message))
        }

        suspend fun sendTalkExit(): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.TalkExit(table))
        }

        private suspend fun sendMessage(packet: PllicTableOrderPacket): RequestResult<Unit> {
            return withContext(BaseCoroutine.io) {
                runCatching {
                    val bytes = gson.toJson(packet).toByteArray()
                    socketSink.writeInt(bytes.size)
                    socketSink.write(bytes)
                    socketSink.flush()
                }.fold(
                    onSuccess = { RequestResult.Success(Unit) },
                    onFailure = { RequestResult.Fail(it.message ?: it.toString()) }
                )
            }
        }

        internal suspend fun processPacket(byteString: ByteString) {
            withContext(BaseCoroutine.io) {
                try {
                    val packet = gson.fromJson(byteString.utf8(), PllicTableOrderPacket::class.java)
                    tableOrderResponseFlow.emit(packet)
                } catch (e: Exception) {
                    recordException(e)
                }
            }
        }

        internal fun release() {
            runCatching { socketSink.close() }
            runCatching { socketSource.close() }
            runCatching { socket.close() }
        }
    }

    inner class PllicTableOrderSocketServer {
        val serverSocket: ServerSocket
        private val listeningJob: Job

        init {
            serverSocket = ServerSocket(15382)
            listeningJob = CoroutineScope(BaseCoroutine.io).launch {
                while (isActive) {
                    try {
                        PllicTableOrderSocket(serverSocket.accept())
                    } catch (e: Exception) {
                        recordException(e)
                    }
                }
            }
        }

        fun release() {
            runCatching { listeningJob.cancel() }
            runCatching { serverSocket.close() }
        }
    }
}
