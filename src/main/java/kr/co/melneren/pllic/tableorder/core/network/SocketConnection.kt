package kr.co.melneren.pllic.tableorder.core.network

import android.util.Log
import java.net.Socket
import java.net.SocketException
import java.nio.charset.Charset
import java.util.HashMap
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

class SocketConnection(
    private val dataNotifier: DataNotifier,
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager
) {
    companion object {
        @Suppress("SpellCheckingInspection")
        private val EUC_KR = Charset.forName("EUC-KR")
        private const val POS_PORT = 6500
        private const val BUFFER_SIZE = 1460
        private const val HEADER_SPLITTER = "%"
        private const val END_CHAR = "@\r"
        private const val ALIVE_PACKET_SEND_INTERVAL = 10 * 60 * 1000L
        private const val DISCONNECTED = -1
    }

    private var socket: Socket? = null
    private var _socketServer: PllicTableOrderSocketServer? = null
    private var socketSink: BufferedSink? = null
    private var socketSource: BufferedSource? = null
    
    private val _connectionState = MutableStateFlow(false)
    val connectionState: StateFlow<Boolean> get() = _connectionState

    private var alivePacketSender: Job? = null
    internal var socketConnectionJob: Job? = null
    private var isReconnect = false
    
    private var isReleased = false

    private val posResponseFlow = MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>()
    private val socketMap: MutableMap<Table, PllicTableOrderSocket> = HashMap()

    private val socketConnectionScope = CoroutineScope(BaseCoroutine.io)

    /**
     * Holds null until the stored table arrives; consumers filter the null out.
     */
    private val ownTable = dataStoreManager.tableInfo
        .flatMapLatest { table ->
            flowOf(table)
        }
        .stateIn(socketConnectionScope, SharingStarted.Eagerly, null)

    private val mutex = Mutex()

    fun initialize() {
        socketConnectionScope.launch {
            kotlin.runCatching {
                // Every new server IP emitted restarts the connection against that address.
                dataStoreManager.serverIP.collect { ip ->
                    start(ip)
                }
            }.onFailure(::recordException)
        }
        _socketServer = PllicTableOrderSocketServer()
    }

    fun start(serverIP: String) {
        if (isReleased) return
        
        // Closes any previous POS connection before socketConnectionJob is replaced.
        closePosSocket()
        Log.e("dhkang", "SocketConnection.start() invoked. ip : $serverIP")
        socketConnectionJob = socketConnectionScope.launch {
            runCatching {
                // The inner runCatching swallows connect and read failures so the 3-second wait
                // and retry always follow; the outer one records anything thrown by the wait or
                // retry, such as cancellation.
                runCatching {
                    val socket = SocketFactory.getDefault()
                        .createSocket(serverIP, POS_PORT)
                        ?: throw SocketException("소켓 생성 실패")
                    this@SocketConnection.socket = socket
                    // A socket that is not connected is treated as a connect failure and goes to
                    // retry.
                    socket.takeIf { it.isConnected }?.let { connectedSocket ->
                        socketSink = connectedSocket.sink().buffer()
                        val source = connectedSocket.source().buffer()
                        socketSource = source
                        _connectionState.value = true

                        if (isReconnect) {
                            isReconnect = false
                        }

                        makeAlivePacketSender()
                        Log.e("dhkang", "listening pos")
                        while (source.isOpen) {
                            // Lets cancellation of this job take effect between reads.
                            yield()
                            receivePacket(source).forEach(::processPacket)
                        }
                    } ?: throw SocketException("POS 연결 실패")
                }.onFailure { it.printStackTrace() }

                // Wait before reconnecting to the POS
                delay(3000)
                isReconnect = true
                Log.e("dhkang", "reconnect with ip : $serverIP")
                // Each retry launches a fresh job from inside the current one, so reconnecting
                // repeats until isReleased is set.
                start(serverIP)
            }.onFailure(::recordException)
        }
    }

    private fun makeAlivePacketSender() {
        // Only one keep-alive sender runs at a time.
        alivePacketSender?.cancel()
        // Socket and sink are captured here, so this sender writes only to the connection it was
        // made for; a reconnect cancels it and builds a new one.
        val sock = socket ?: return
        val sink = socketSink ?: return
        
        alivePacketSender = socketConnectionScope.launch {
            runCatching {
                ownTable.filterNotNull().combine(dataNotifier.ipAddress.filterNotNull()) { table, ipAddress ->
                    table to ipAddress
                }.collectLatest { (table, ipAddress) ->
                    while (sock.isConnected) {
                        runCatching {
                            // Keep-alive is "<table>%<ip>@\r" in EUC-KR; a failed write is
                            // recorded and the loop continues.
                            sink.writeString("$table$HEADER_SPLITTER$ipAddress$END_CHAR", EUC_KR)
                            sink.flush()
                        }.onFailure {
                            recordException(it)
                        }
                        // 10 * 60 * 1000 = 600000 ms, one packet every ten minutes.
                        delay(ALIVE_PACKET_SEND_INTERVAL)
                    }
                }
            }.onFailure(::recordException)
        }
    }
}
