/*
 * Keeps a TCP link to the POS and direct links to other table tablets, and turns each request into
 * a packet and its awaited reply. start() dials the POS, reads packets in a loop and publishes
 * parsed replies on posResponseFlow. Each POS request first subscribes to that flow for one
 * header, then writes its RequestPacket under a mutex, then awaits the reply, mapping errors or
 * empty replies to RequestResult.Fail. Peer tablets exchange length-prefixed Gson JSON through
 * PllicTableOrderSocket objects, dialed after a POS TableIP lookup or accepted by the server.
 * initialize() wires server-IP changes to start(), and release() cancels the shared scope and
 * closes every socket.
 */
package kr.co.melneren.pllic.tableorder.core.network

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.nio.charset.Charset
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Goods
import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket.Header
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.core.data.model.ShopInfo
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.model.TableIP
import kr.co.melneren.pllic.tableorder.core.data.model.UpdateData
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.util.TAG
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString
import okio.buffer
import okio.sink
import okio.source
import kr.co.melneren.pllic.tableorder.core.network.processPacket as processPacketBlock

/**
 * Tcp Socket을 이용한 Connection 관리
 * Socket connection to the POS: sends request packets and awaits the matching responses.
 * */
class SocketConnection(
    internal val dataNotifier: DataNotifier,
    internal val localDBManager: LocalDBManager,
    internal val dataStoreManager: DataStoreManager
) {
    companion object {
        @Suppress("SpellCheckingInspection")
        internal val EUC_KR = Charset.forName("EUC-KR")
        /**
         * Port that start() dials on the POS host taken from the stored server IP.
         */
        private const val POS_PORT = 6500
        internal const val BUFFER_SIZE = 1460
        internal const val HEADER_SPLITTER = "%"
        internal const val END_CHAR = "@\r"
        /**
         * 10 * 60 * 1000 = 600,000 ms, ten minutes between alive packets.
         */
        internal const val ALIVE_PACKET_SEND_INTERVAL = 10 * 60 * 1000L
        private const val DISCONNECTED = -1

        /**
         * Peer-tablet port: the server binds it and createSocket dials it, so every tablet must
         * listen on the same number.
         */
        private const val PORT = 15382
    }

    /**
     * Current POS socket; null before the first connect and after closePosSocket().
     */
    private var socket: Socket? = null
    /**
     * Created by initialize() and cleared by release(); accepts connections that other tablets
     * open to this one.
     */
    private var _socketServer: PllicTableOrderSocketServer? = null
    /**
     * Non-null only while a POS connection is up, so every POS request reads it first as its
     * "connected" test.
     */
    private var socketSink: BufferedSink? = null
    private var socketSource: BufferedSource? = null
    
    /**
     * Set true only after both POS streams exist, and set false first thing in closePosSocket().
     */
    private val _connectionState = MutableStateFlow(false)
    val connectionState: StateFlow<Boolean> get() = _connectionState

    /**
     * At most one alive sender runs; makeAlivePacketSender() and closePosSocket() cancel the
     * previous one.
     */
    private var alivePacketSender: Job? = null
    /**
     * The current connect-and-read job launched by start(); each retry replaces it.
     */
    internal var socketConnectionJob: Job? = null
    /**
     * Set just before a retry calls start() again and cleared once that retry connects.
     */
    private var isReconnect = false
    
    /**
     * Once set by release(), start() returns at once, which ends the 3-second reconnect chain.
     */
    private var isReleased = false

    /**
     * Default MutableSharedFlow: no replay and no buffer, so a reply emitted while nobody collects
     * is dropped; this is why every request subscribes before it sends.
     */
    internal val posResponseFlow = MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>()

    /**
     * 동일 지점의 타 단말들의 접속 정보를 담고있는 Map
     * Key : 타지점의 Table 정보, Value : 해당 타지점의 Table에 연결된 Socket 객체
     * */
    val socketMap = mutableMapOf<Table, PllicTableOrderSocket>()

    /**
     * All connection, read, alive and reply-listener coroutines run here; release() cancels it,
     * stopping them together.
     */
    private val socketConnectionScope: CoroutineScope = CustomCoroutineScope()

    /**
     * Eagerly collected, so it is null until the stored table info first arrives; request methods
     * read .value without waiting and fail with a message while it is null.
     */
    private val ownTable: StateFlow<Table?> = dataStoreManager.tableInfo
        .flatMapLatest { table ->
            flow { emitTable(this, table) }
        }
        .stateIn(socketConnectionScope, SharingStarted.Eagerly, null)

    /**
     * Serialises writes to the POS sink so the bytes of two packets sent at once cannot
     * interleave.
     */
    private val mutex = Mutex()

    /**
     * Held for the whole lookup-and-connect, so concurrent calls for one table create at most one
     * peer connection.
     */
    private val tableSocketMutex = Mutex()

    /**
     * Must run once before any connection exists: it starts reacting to server-IP changes and
     * binds the peer server port.
     */
    fun initialize() {
        socketConnectionScope.launch {
            // A failure of the IP collection is recorded, and no further server-IP changes restart
            // the connection.
            kotlin.runCatching {
                // Every new server IP emitted cancels the running connection job and restarts the
                // connection against that address; a null IP closes the POS socket.
                dataStoreManager.serverIP.collect(SocketRestartCollector<String>(this@SocketConnection))
            }.onFailure(::recordException)
        }
        // The server constructor binds PORT synchronously, so a port already in use throws out of
        // initialize() itself.
        _socketServer = PllicTableOrderSocketServer()
    }

    /**
     * Connects to the POS at serverIP and retries every 3 seconds after any failure until
     * released.
     */
    fun start(serverIP: String) {
        if (isReleased) return
        
        // Drops the previous socket, streams and alive sender before dialing, so only one POS
        // connection is live at a time.
        closePosSocket()
        Log.e("dhkang", "SocketConnection.start() invoked. ip : $serverIP")
        socketConnectionJob = socketConnectionScope.launch {
            runCatching {
                // Errors while connecting or reading are only printed and then fall through to the
                // retry delay below.
                runCatching {
                    // createSocket(host, port) returns an already connected socket or throws,
                    // blocking this coroutine while it dials.
                    val socket = SocketFactory.getDefault()
                        .createSocket(serverIP, POS_PORT)
                        ?: throw SocketException("소켓 생성 실패")
                    this@SocketConnection.socket = socket
                    socket.takeIf { it.isConnected }?.let { connectedSocket ->
                        socketSink = connectedSocket.sink().buffer()
                        val source = connectedSocket.source().buffer()
                        socketSource = source
                        // Only now do request methods see a sink, so requests made during dialing
                        // fail at once instead of waiting.
                        _connectionState.value = true

                        if (isReconnect) {
                            isReconnect = false
                        }

                        // Started after socket and socketSink are set, because
                        // makeAlivePacketSender() captures both and does nothing if either is
                        // null.
                        makeAlivePacketSender()
                        Log.e("dhkang", "listening pos")
                        while (source.isOpen) {
                            // Gives cancellation of this job a chance to take effect between
                            // reads.
                            yield()
                            // receivePacket returns the packets read so far; each is handed to
                            // processPacket, which parses it on its own coroutine.
                            source.receivePacket(socketConnectionScope).forEach(::processPacket)
                        }
                    } ?: throw SocketException("POS 연결 실패")
                }.onFailure { it.printStackTrace() }

                // Wait before reconnecting to the POS
                delay(3000)
                // Example: with the POS off, each attempt fails on connect, waits 3 s and calls
                // start() again, which closes the old state and launches a fresh job.
                isReconnect = true
                Log.e("dhkang", "reconnect with ip : $serverIP")
                // The new job replaces socketConnectionJob and this one then finishes; a released
                // instance stops here because start() returns immediately.
                start(serverIP)
            }.onFailure(::recordException)
        }
    }

    /**
     * Binds the alive sender to the socket and sink current at call time, so each new connection
     * needs a new sender.
     */
    private fun makeAlivePacketSender() {
        alivePacketSender?.cancel()
        // Without a live socket and sink there is nothing to ping, so no sender starts.
        val sock = socket ?: return
        val sink = socketSink ?: return
        
        alivePacketSender = socketConnectionScope.launch {
            runCatching {
                // AlivePacketSenderLoop sends the table, IP, battery, Wi-Fi speed and version once
                // every ten minutes and passes the POS reply to the DataNotifier.
                ownTable.filterNotNull().combine(dataNotifier.ipAddress.filterNotNull(), AlivePairMaker()::invoke)
                    .collectLatest(AlivePacketSenderLoop(sock, sink, this@SocketConnection)::invoke)
            }.onFailure(::recordException)
        }
    }

    /**
     * Each packet gets its own IO coroutine, so packets from the POS may be handled concurrently
     * and finish in a different order than they arrived.
     */
    private fun processPacket(packet: String) {
        socketConnectionScope.launch(BaseCoroutine.io) {
            // The package-level processPacket, imported under another name so it does not clash
            // with this method.
            processPacketBlock(packet)
        }
    }

    /**
     * Encodes the packet and writes and flushes it on IO under mutex; the Int returned is the
     * result of the final Log.e call, not a byte count.
     */
    internal suspend fun BufferedSink.sendMessage(packet: RequestPacket) : Int = withContext(BaseCoroutine.io) {
        mutex.withLock  {
            val bs = packet.toByteArray()
            // An empty encoding throws before anything is written, so the POS never receives a
            // zero-length packet.
            if (bs.isEmpty()) throw IllegalArgumentException("netBuffer is empty")
            this@sendMessage.write(bs, 0, bs.size)
            // Without the flush the bytes could stay in the okio buffer and the POS would never
            // answer.
            this@sendMessage.flush()
            Log.e(TAG, "패킷 전송 성공")
        }

    }

    // A request that cannot be written cancels the reply listener started for it, then throws.
    private suspend fun BufferedSink.sendMessage(packet: RequestPacket, replyListener: Job): Int =
        try {
            // Resolves to the single-argument overload above, which takes the mutex and writes.
            sendMessage(packet)
        } catch (t: Throwable) {
            // Cancelling stops the listener from holding its subscription until the reply timeout,
            // since nobody will await it.
            replyListener.cancel()
            throw t
        }

    /**
     * Template for the list requests below: subscribe for one header, send, await, and get Success
     * with the list or Fail with the error message.
     */
    suspend fun requestFloor() : RequestResult<List<Floor>>{
        // Read once, so a concurrent closePosSocket() cannot null it between the check and the
        // write.
        val tempSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // UNDISPATCHED runs the body in this thread up to its first suspension inside
        // getResponse's collection, so the subscription exists before the packet is sent and a
        // fast reply is not lost.
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                // The element type comes from the call site only; getResponse casts the body list
                // unchecked to it.
                val floorList = getResponse<Floor>(posResponseFlow,ResponsePacket.Header.FLOOR)
                RequestResult.Success(floorList)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }
        // A write failure is not caught here: the listener is cancelled and the exception
        // propagates out of requestFloor.
        tempSink.sendMessage(RequestPacket.Floor, deferred)
        return deferred.await()
    }

    /**
     * Same listen-send-await steps as requestFloor, matched on the TABLE header.
     */
    suspend fun requestTable() : RequestResult<List<Table>> {
        val tempSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                val tableList = getResponse<Table>(posResponseFlow,ResponsePacket.Header.TABLE)
                RequestResult.Success(tableList)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }
        tempSink.sendMessage(RequestPacket.Table, deferred)
        return deferred.await()
    }

    /**
     * Same steps as requestFloor, matched on the GOODS header.
     */
    suspend fun requestGoods() : RequestResult<List<Goods>> {
        val tempSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                val goodsList = getResponse<Goods>(posResponseFlow,ResponsePacket.Header.GOODS)
                RequestResult.Success(goodsList)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }
        tempSink.sendMessage(RequestPacket.Goods, deferred)
        return deferred.await()
    }

    /**
     * Same steps as requestFloor, matched on the GOODS_EXTEND header.
     */
    suspend fun requestGoodsExtend(): RequestResult<List<GoodsExtend>> {
        val outputStream = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // The response collector is started before the request is sent so no reply is missed
        val result = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                val bodyElements = getResponse<GoodsExtend>(posResponseFlow, ResponsePacket.Header.GOODS_EXTEND)

                RequestResult.Success(bodyElements)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }

        outputStream.sendMessage(RequestPacket.GoodsExtend, result)

        return result.await()
    }

    /**
     * Same steps as requestFloor, matched on the GROUP header.
     */
    suspend fun requestGroup(): RequestResult<List<Group>> {
        val outputStream = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        val result = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                val bodyElements = getResponse<Group>(posResponseFlow, ResponsePacket.Header.GROUP)

                RequestResult.Success(bodyElements)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }

        outputStream.sendMessage(RequestPacket.Group, result)

        return result.await()
    }

    /**
     * Same steps as requestFloor, matched on the COOK_1 header.
     */
    suspend fun requestCook1(): RequestResult<List<CookTypeLevel1>> {
        val outputStream = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        val result = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                val bodyElements = getResponse<CookTypeLevel1>(posResponseFlow, ResponsePacket.Header.COOK_1)

                RequestResult.Success(bodyElements)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }

        outputStream.sendMessage(RequestPacket.CookTypeLevel1, result)

        return result.await()
    }

    /**
     * Same steps as requestFloor; the local val shadows the property, so the null check and the
     * send use one snapshot.
     */
    suspend fun requestCook2(): RequestResult<List<CookTypeLevel2>> {
        val socketSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                RequestResult.Success(getResponse<CookTypeLevel2>(posResponseFlow, Header.COOK_2))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        socketSink.sendMessage(RequestPacket.CookTypeLevel2, deferred)
        return deferred.await()
    }

    /**
     * Same steps as requestCook2, matched on the COOK_3 header.
     */
    suspend fun requestCook3(): RequestResult<List<CookTypeLevel3>> {
        val socketSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                RequestResult.Success(getResponse<CookTypeLevel3>(posResponseFlow, Header.COOK_3))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        socketSink.sendMessage(RequestPacket.CookTypeLevel3, deferred)
        return deferred.await()
    }

    /**
     * Same steps as requestCook2, matched on the COUNTRY_OF_ORIGIN header.
     */
    suspend fun requestCountryOfOrigin(): RequestResult<List<CountryOfOrigin>> {
        val socketSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                RequestResult.Success(getResponse<CountryOfOrigin>(posResponseFlow, Header.COUNTRY_OF_ORIGIN))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        socketSink.sendMessage(RequestPacket.CountryOfOrigin, deferred)
        return deferred.await()
    }

    /**
     * Same steps as requestFloor, matched on the SERVICE_MENU header.
     */
    suspend fun requestServiceMenu(): RequestResult<List<ServiceMenu>> {
        val sink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Start listening for the reply before the request goes out
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                RequestResult.Success(getResponse<ServiceMenu>(posResponseFlow, ResponsePacket.Header.SERVICE_MENU))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        sink.sendMessage(RequestPacket.ServiceMenu, deferred)
        return deferred.await()
    }

    // Fetches each data set in turn and emits them together as one UpdateData
    suspend fun requestUpdateData(): Flow<UpdateData> = flow {
        // Each request starts only after the previous one returned, so the eleven requests reach
        // the POS one at a time; single() throws if request's flow yields no element or more than
        // one, and then nothing is emitted.
        val floors = request { requestFloor() }.single()
        val tables = request { requestTable() }.single()
        val goods = request { requestGoods() }.single()
        val goodsExtends = request { requestGoodsExtend() }.single()
        val groups = request { requestGroup() }.single()
        val cook1 = request { requestCook1() }.single()
        val cook2 = request { requestCook2() }.single()
        val cook3 = request { requestCook3() }.single()
        val serviceMenu = request { requestServiceMenu() }.single()
        val countryOfOrigins = request { requestCountryOfOrigin() }.single()
        val shopInfo: ShopInfo = request { requestShopInfo() }.single()

        // Arguments are positional, so their order must match UpdateData's constructor.
        val updateData = UpdateData(
            floors,
            tables,
            goods,
            goodsExtends,
            groups,
            cook1,
            cook2,
            cook3,
            serviceMenu,
            countryOfOrigins,
            shopInfo
        )

        emit(updateData)
    }

    /**
     * Sends an order for this tablet's table with a guest count of 1 unless given, and waits for
     * an ORDER_OK reply.
     */
    suspend fun requestOrder(selectedMenuList: List<SelectedMenu>, people: Int = 1): RequestResult<CommonResponse> {
        // The table is checked before the connection, so with neither present the message is about
        // the table.
        val ownTable = ownTable.value ?: return RequestResult.Fail("\ud14c\uc774\ube14\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.")
        val socketSink = socketSink ?: return RequestResult.Fail("POS\uc640 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")

        // Unlike the list requests, errors here become an empty list and are reported below as "no
        // response".
        val posResponseAsync = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            return@async runCatching {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.ORDER_OK)
            }.onFailure { recordException(it) }.getOrElse{ emptyList() }
        }

        // Same send-with-listener call: a write failure cancels the listener and throws out of
        // this method.
        socketSink.sendMessage(RequestPacket.Order(ownTable, people, selectedMenuList), posResponseAsync)

        val posResponse = posResponseAsync.await()

        // An empty list, from a timeout or an empty body, is Fail; otherwise the first element is
        // the result.
        return if (posResponse.isEmpty()) {
            RequestResult.Fail("POS\ub85c\ubd80\ud130 \uc751\ub2f5\uc744 \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.")
        } else {
            RequestResult.Success(posResponse.first())
        }
    }

    /**
     * Sends a present for the target table to the POS and, like requestOrder, waits for an
     * ORDER_OK reply.
     */
    suspend fun requestPresentToPos(target: Table, selectedMenuList: List<SelectedMenu>): RequestResult<CommonResponse> {
        val ownTable = ownTable.value ?: return RequestResult.Fail("\ud14c\uc774\ube14\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.")
        val socketSink = socketSink ?: return RequestResult.Fail("POS\uc640 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")

        val posResponseAsync = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            return@async runCatching {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.ORDER_OK)
            }.onFailure { recordException(it) }.getOrElse{ emptyList() }
        }

        socketSink.sendMessage(RequestPacket.Present(ownTable, target, selectedMenuList), posResponseAsync)

        val posResponse = posResponseAsync.await()

        return if (posResponse.isEmpty()) {
            RequestResult.Fail("POS\ub85c\ubd80\ud130 \uc751\ub2f5\uc744 \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.")
        } else {
            RequestResult.Success(posResponse.first())
        }
    }

    /**
     * Reports a payment for this table and waits for a PAYMENT_OK reply.
     */
    suspend fun sendPaymentResult(paymentResult: PaymentResult): RequestResult<CommonResponse> {
        val ownTable = ownTable.value ?: return RequestResult.Fail("\ud14c\uc774\ube14\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.")
        val socketSink = socketSink ?: return RequestResult.Fail("POS\uc640 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")

        val posResponseAsync = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            return@async runCatching {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.PAYMENT_OK)
            }.onFailure { recordException(it) }.getOrElse { emptyList() }
        }

        socketSink.sendMessage(RequestPacket.PaymentResult(ownTable, paymentResult), posResponseAsync)

        val posResponse = posResponseAsync.await()

        return if (posResponse.isEmpty()) {
            RequestResult.Fail("POS\ub85c\ubd80\ud130 \uc751\ub2f5\uc744 \ubc1b\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.")
        } else {
            RequestResult.Success(posResponse.first())
        }
    }

    /**
     * A null list is passed through to ServiceCall; only a non-null empty list is refused before
     * anything is sent.
     */
    suspend fun requestService(selectedMenuList: List<SelectedMenu>?): RequestResult<CommonResponse> {

        // Example: emptyList() returns Fail at once, null goes on to the table and connection
        // checks.
        if (selectedMenuList != null && selectedMenuList.isEmpty()) {
            return RequestResult.Fail("서비스가 선택되지 않았습니다.\n요청 할 서비스를 선택해주세요.")
        }

        val ownTable =
            ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.") // must have table

        val sink =
            socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Errors, including the reply timeout, become an empty list, reported below as "no
        // response".
        val serviceCallResponseDefer = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.SERVICE_CALL)
            } catch (e: Throwable) {
                recordException(e)
                emptyList()
            }
        }

        val requestPacket = RequestPacket.ServiceCall(ownTable, selectedMenuList)

        sink.sendMessage(requestPacket, serviceCallResponseDefer)

        val response = serviceCallResponseDefer.await()

        return if (response.isEmpty()) RequestResult.Fail("POS로부터 응답을 받지 못했습니다.") else RequestResult.Success(
            response.first()
        )
    }

    /**
     * Asks the POS for this table's order history and wraps the raw rows in a PosOrderHistory.
     */
    suspend fun requestOrderHistory(): RequestResult<PosOrderHistory> {

        val ownTable =
            ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.") // must have table

        val sink =
            socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.") // must have pos connection

        // The explicit type argument lets the Success and Fail branches share
        // RequestResult<PosOrderHistory>.
        val orderHistoryDefer = socketConnectionScope.async<RequestResult<PosOrderHistory>>(start = CoroutineStart.UNDISPATCHED) {

            try {
                // The raw rows are cast unchecked to PosOrderHistory.RawData by getResponse.
                val orderHistory = getResponse<PosOrderHistory.RawData>(posResponseFlow, ResponsePacket.Header.ORDER_HISTORY)
                PosOrderHistory(orderHistory).run {
                    RequestResult.Success(this)
                }
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }

        val requestPacket = RequestPacket.OrderHistory(ownTable)

        sink.sendMessage(requestPacket, orderHistoryDefer)

        return orderHistoryDefer.await()
    }

    /**
     * Moves this tablet from its current table to newTable and waits for a TABLE_CHANGE reply.
     */
    suspend fun requestTableChange(newTable: Table): RequestResult<CommonResponse> {
        val sink =
            socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Current table paired with this tablet's IP address, taken once
        val (oldTable, ipAddress) = ownTable.combine(dataNotifier.ipAddress.filterNotNull()) { table, ipAddress ->
            table to ipAddress
        }.take(1).single()

        // Subscribed only after the table and IP were read above, but still before the request is
        // sent.
        val responseDefer = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.TABLE_CHANGE)
            } catch (e: Throwable) {
                recordException(e)
                emptyList()
            }
        }

        // The packet carries this tablet's IP with both tables; oldTable is taken without a null
        // filter, so it is null when no table is set.
        val requestPacket = RequestPacket.TableChange(ipAddress, oldTable, newTable)
        sink.sendMessage(requestPacket, responseDefer)
        val result = responseDefer.await()

        // Success with the first element only when the reply list is non-empty.
        return result.takeUnless { it.isEmpty() }?.let { RequestResult.Success(it.first()) }
            ?: RequestResult.Fail("POS로부터 응답을 받지 못했습니다.")
    }

    /**
     * 원하는 [target]의 TableIP를 요청한다.
     * 새로운 TableIP를 받거나, 에러가 발생하면 종료된다.
     */
    internal suspend fun requestTableIP(target: Table): RequestResult<TableIP> {
        // No own-table check here: only the target's IP is asked for, so only the POS connection
        // is required.
        val sink = socketSink
            ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        // A timeout or error becomes an empty list, turned into Fail below.
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                getResponse<TableIP>(posResponseFlow, ResponsePacket.Header.TABLE_IP)
            } catch (t: Throwable) {
                recordException(t)
                emptyList()
            }
        }
        sink.sendMessage(
            RequestPacket.TableIP(table = target), deferred
        )
        val tableIP = deferred.await()
        if (tableIP.isEmpty()) {
            return RequestResult.Fail("POS로부터 응답을 받지 못했습니다.")
        }
        return RequestResult.Success(tableIP.first())
    }

    /**
     * 매장 정보를 요청한다.
     * 업데이트 된 ShopInfo를 받거나, 에러가 발생하면 종료된다.
     */
    suspend fun requestShopInfo(): RequestResult<ShopInfo> {
        // Also the last step of requestUpdateData, whose ShopInfo comes from this Success.
        val sink = socketSink
            ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                getResponse<ShopInfo>(posResponseFlow, ResponsePacket.Header.SHOP_INFO)
            } catch (t: Throwable) {
                recordException(t)
                emptyList()
            }
        }
        sink.sendMessage(
            RequestPacket.ShopInfo, deferred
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
        // Asks the POS for this table's guest count; only the first CommonResponse of the reply is
        // returned.
        val table = ownTable.value
            ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
        val sink = socketSink
            ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
            try {
                getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.GUEST_COUNT)
            } catch (t: Throwable) {
                recordException(t)
                emptyList()
            }
        }
        sink.sendMessage(
            RequestPacket.GuestCount(table = table), deferred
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
        // Connecting happens inside the lock, so the TableIP lookup and up to 3 s of connect
        // timeout also delay calls for other tables.
        return tableSocketMutex.withLock {
            // A cached socket is reused only while it is not closed locally; a missing or closed
            // entry is replaced by a new connection.
            socketMap[table].takeIf { it != null && it.isNotClosed } ?: run {
                connectToOtherTable(table)
            }
        }
    }

    /**
     * 직원 호출 요청
     * */
    suspend fun requestPresent(
        table: Table,
        menuList: List<SelectedMenu>
    ): RequestResult<PllicTableOrderPacket.ResponsePresent> {
        // The one-argument call resolves to the PllicTableOrderSocket member, not to this
        // two-argument method, so this does not recurse.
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
        // Resolves to the member responsePresent(Boolean), which only sends and does not wait for
        // a reply.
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
        // Resolves to the member notifyPresentCancel(), which sends a single packet.
        return getTableOrderSocket(table).run {
            notifyPresentCancel()
        }
    }

    /**
     * 채팅 요청
     * */
    suspend fun requestTalk(table: Table): RequestResult<PllicTableOrderPacket.ResponseTalk> {
        // Resolves to the member requestTalk(), which waits for RES_TALK from the peer.
        return getTableOrderSocket(table).run {
            requestTalk()
        }
    }

    /**
     * 채팅 응답.
     * Response is True or False
     * */
    suspend fun responseTalk(table: Table, response: Boolean): RequestResult<Unit> {
        // Resolves to the member responseTalk(Boolean) on the shared or newly opened socket.
        return getTableOrderSocket(table).run {
            responseTalk(response)
        }
    }

    /**
     * 채팅 전송
     * */
    suspend fun sendTalkMessage(table: Table, message: String): RequestResult<Unit> {
        // Resolves to the member sendTalkMessage(String); delivery is not acknowledged.
        return getTableOrderSocket(table).run {
            sendTalkMessage(message)
        }
    }

    /**
     * 채팅 종료 요청
     * */
    suspend fun sendTalkExit(table: Table): RequestResult<Unit> {
        // Resolves to the member sendTalkExit(); the socket stays open and cached afterwards.
        return getTableOrderSocket(table).run {
            sendTalkExit()
        }
    }

    /**
     * Connect to Other Table
     * */
    private suspend fun connectToOtherTable(table: Table): PllicTableOrderSocket {
        // If the lookup or connect throws, the map is left unchanged and the exception reaches the
        // caller.
        val tableOrderSocket = createPllicTableOrderSocket(table)
        // Overwrites any closed entry for the same table, so the map holds at most one socket per
        // table.
        socketMap[table] = tableOrderSocket

        return tableOrderSocket
    }

    /**
     * Tcp/IP Socket 을 이용하여 Socket Connection 생성 및 해당 연결 소켓을 관리할 class 생성
     * */
    private suspend fun createPllicTableOrderSocket(table: Table) = withContext(BaseCoroutine.io) {
        // An error from the IP lookup goes to TableIpErrorHandler, which rethrows it, so the
        // caller gets the original error.
        val tableIP = request { TableIpRequest(this@SocketConnection, table)() }
            .catch { TableIpErrorHandler()(this, it) }
            .single()

        // Dials the peer's IP on PORT, the port its own server bound.
        val socket = createSocket(
            ipAddress = tableIP.ipAddress,
            port = PORT
        )

        // Constructing the wrapper starts its read loop at once.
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
                // Closing frees the unconnected socket before the original connect error is
                // rethrown; connect gives up after 3000 ms.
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

        // The peer server is released last; it owns its own scope, so cancelling
        // socketConnectionScope does not stop its accept loop.
        _socketServer?.apply {
            release()
            _socketServer = null
        }
    }

    /**
     * Closes the POS link; if the read loop's job is still active, its blocked read then fails and
     * the 3-second reconnect runs.
     */
    internal fun closePosSocket() {
        // Cleared first so observers see the disconnect before the streams close.
        _connectionState.value = false
        alivePacketSender?.cancel()
        alivePacketSender = null
        // Each close sits in its own runCatching so one failure still lets the remaining resources
        // close.
        runCatching { socket?.close() }.onFailure { it.printStackTrace() }
        socket = null
        runCatching { socketSource?.close() }.onFailure { it.printStackTrace() }
        socketSource = null
        runCatching { socketSink?.close() }.onFailure { it.printStackTrace() }
        // With the sink null, every later POS request returns "not connected" until start()
        // reconnects.
        socketSink = null
    }

    // Waits for the first response carrying the given header and returns its body elements; after
    // POS_REPLY_TIMEOUT_MS it throws TimeoutCancellationException instead.
    internal suspend fun <T : ResponsePacket.BodyElement> getResponse(flow: MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>, header: ResponsePacket.Header): List<T> {
        // Example: with a listener for GOODS, an arriving FLOOR pair is skipped and the first
        // GOODS pair's body list is returned, cast unchecked to List<T>.
        return withTimeout(POS_REPLY_TIMEOUT_MS) { flow.filter { it.first == header }.take(1).map { it.second }.single() as List<T> }
    }

    // Waits for the first table order packet with the given command.
    internal suspend fun <T : PllicTableOrderPacket> getResponse(flow: MutableSharedFlow<PllicTableOrderPacket>, command: PllicTableOrderPacket.Command): T {
        // This overload has no timeout: it suspends until a packet with the command arrives or the
        // caller is cancelled, and casts it unchecked to T.
        return flow.filter { it.command == command }.take(1).single() as T
    }


    /**
     * Prints the stack trace and sends the throwable to Firebase Crashlytics as a non-fatal.
     */
    internal fun recordException(t: Throwable) {
        t.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    /**
     * Wire format both ways: a 4-byte big-endian length, then that many bytes of UTF-8 JSON; it
     * shares ownTable and the scope with the outer class.
     */
    inner class PllicTableOrderSocket(val socket: Socket) {
        /**
         * No replay, so requestPresent and requestTalk subscribe before sending, as the POS
         * requests do.
         */
        val tableOrderResponseFlow: MutableSharedFlow<PllicTableOrderPacket> =
            MutableSharedFlow()

        val socketSink = socket.sink().buffer()
        val socketSource = socket.source().buffer()
        val gson = Gson()

        /**
         * The read loop starts as soon as the object exists, for both dialed and accepted sockets.
         */
        init {
            socketConnectionScope.launch {
                try {
                    while (isNotClosed) {
                        // readInt reads the 4-byte big-endian length; readByteString then blocks
                        // until that many bytes arrive or the stream ends.
                        val length = socketSource.readInt()
                        // processPacket is awaited before the next read, so packets from one peer
                        // are handled strictly in order.
                        processPacket(socketSource.readByteString(length.toLong()))
                    }
                } catch (e: Exception) {
                    recordException(e)
                } finally {
                    // Any exit from the loop, including end of stream from the peer, closes sink,
                    // source and socket.
                    release()
                }
            }
        }

        /**
         * Socket.isClosed reflects only a local close, so a peer that disconnected still counts as
         * open until the read loop ends and calls release().
         */
        val isNotClosed: Boolean
            get() = !socket.isClosed

        /**
         * Address of the remote side of this socket.
         */
        val ipAddress: String
            get() = socket.inetAddress.hostAddress

        /**
         * Sends a present request to the peer and waits for its RES_PRESENT packet.
         */
        suspend fun requestPresent(menuList: List<SelectedMenu>): RequestResult<PllicTableOrderPacket.ResponsePresent> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            // Subscribes to tableOrderResponseFlow before the request is written, so the reply
            // cannot be missed.
            val responseAsync = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
                RequestResult.Success(
                    getResponse<PllicTableOrderPacket.ResponsePresent>(
                        tableOrderResponseFlow,
                        PllicTableOrderPacket.Command.RES_PRESENT
                    )
                )
            }

            // A write failure comes back as Fail, not an exception, so the listener is cancelled
            // by hand here.
            val requestResult = sendMessage(PllicTableOrderPacket.RequestPresent(table, menuList))
            if (requestResult is RequestResult.Fail) {
                responseAsync.cancel()
                return RequestResult.Fail(requestResult.message)
            }

            // No timeout: the wait ends when RES_PRESENT arrives or the scope is cancelled.
            return responseAsync.await()
        }

        /**
         * Only sends the reply packet; nothing is awaited.
         */
        suspend fun responsePresent(response: Boolean): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.ResponsePresent(table, response))
        }

        suspend fun notifyPresentCancel(): RequestResult<Unit> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            return sendMessage(PllicTableOrderPacket.NotifyPresentCancel(table))
        }

        /**
         * Same listen-send-await steps as requestPresent, matched on RES_TALK.
         */
        suspend fun requestTalk(): RequestResult<PllicTableOrderPacket.ResponseTalk> {
            val table = ownTable.value ?: return RequestResult.Fail("테이블이 설정되지 않았습니다.")
            val responseAsync = socketConnectionScope.async(start = CoroutineStart.UNDISPATCHED) {
                RequestResult.Success(
                    getResponse<PllicTableOrderPacket.ResponseTalk>(
                        tableOrderResponseFlow,
                        PllicTableOrderPacket.Command.RES_TALK
                    )
                )
            }

            val requestResult = sendMessage(PllicTableOrderPacket.RequestTalk(table))
            if (requestResult is RequestResult.Fail) {
                responseAsync.cancel()
                return RequestResult.Fail(requestResult.message)
            }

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

        /**
         * Writes one framed packet on IO and reports any I/O or encoding error as Fail with the
         * message, or the throwable text if there is none.
         */
        private suspend fun sendMessage(packet: PllicTableOrderPacket): RequestResult<Unit> {
            return withContext(BaseCoroutine.io) {
                runCatching {
                    // toByteArray uses UTF-8, so the length is a byte count: a three-character
                    // Korean message is nine bytes.
                    val bytes = gson.toJson(packet).toByteArray()
                    // The length goes first so the reader's readInt knows how many bytes to read
                    // next.
                    socketSink.writeInt(bytes.size)
                    socketSink.write(bytes)
                    socketSink.flush()
                }.fold(
                    onSuccess = { RequestResult.Success(Unit) },
                    onFailure = { RequestResult.Fail(it.message ?: it.toString()) }
                )
            }
        }

        // Every packet goes to processPacketBody, which hands requests to the DataNotifier and
        // responses to tableOrderResponseFlow.
        internal suspend fun processPacket(byteString: ByteString) {
            // An error while handling one packet is recorded and the read loop goes on with the
            // next.
            withContext(BaseCoroutine.io) {
                try {
                    processPacketBody(this@PllicTableOrderSocket, byteString)
                } catch (e: Exception) {
                    recordException(e)
                }
            }
        }

        /**
         * Called from the read loop's finally and from the server's release; each close is tried
         * even if an earlier one throws.
         */
        internal fun release() {
            runCatching { socketSink.close() }
            runCatching { socketSource.close() }
            runCatching { socket.close() }
        }
    }

    /**
     * Accepts connections from other tablets on PORT and keeps them until they close or the server
     * is released.
     */
    inner class PllicTableOrderSocketServer {
        val serverSocket: ServerSocket
        private val listeningJob: Job
        private val acceptedSockets = mutableListOf<PllicTableOrderSocket>()

        init {
            // Binding happens in the constructor; if the port is taken, ServerSocket throws out of
            // initialize().
            serverSocket = ServerSocket(PORT)
            // Uses its own IO scope, so release() must cancel this job explicitly.
            listeningJob = CoroutineScope(BaseCoroutine.io).launch {
                while (isActive) {
                    try {
                        // accept() blocks until a peer connects; wrapping the socket starts its
                        // read loop, but it is not put in socketMap, so outgoing calls dial
                        // separately.
                        val accepted = PllicTableOrderSocket(serverSocket.accept())
                        synchronized(acceptedSockets) {
                            // Closed sockets are pruned on each accept, which keeps the list from
                            // growing without bound.
                            acceptedSockets.removeAll { !it.isNotClosed }
                            acceptedSockets.add(accepted)
                        }
                    } catch (e: Exception) {
                        // An accept error is recorded and the loop tries again while the job is
                        // active.
                        recordException(e)
                    }
                }
            }
        }

        fun release() {
            // Cancelling first and closing second matters: close() makes the blocked accept()
            // throw, and the loop then sees isActive false and exits.
            runCatching { listeningJob.cancel() }
            runCatching { serverSocket.close() }
            synchronized(acceptedSockets) {
                // Closing each accepted socket also ends its read loop.
                acceptedSockets.forEach { it.release() }
                acceptedSockets.clear()
            }
        }
    }
}
