package kr.co.melneren.pllic.tableorder.core.network

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Goods
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.util.TAG
import okio.BufferedSink
import okio.BufferedSource

/**
 * Socket connection to the POS: sends request packets and awaits the matching responses.
 */
class SocketConnection {
    companion object;

    private var socketSink: BufferedSink? = null
    lateinit var posResponseFlow: MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>
    private lateinit var socketConnectionScope: CoroutineScope
    private lateinit var mutex: Mutex

    /**
     * Returns every complete packet read in one pass, so one call can yield several packets or
     * none. For example, the lines "A" and "B!" give the single packet "AB!".
     */
    private suspend fun BufferedSource.receivePacket() : List<String> = withContext(BaseCoroutine.io) {
        val packetList = mutableListOf<String>()
        val bodyBuilder = StringBuilder()
        // A packet is complete once the received text ends with '!'
        do {
            Log.e(TAG, "패킷 대기 중")
            // readUtf8Line drops the line terminator, and a null at end of stream stops the loop.
            // Any text read since the last '!' is then not returned.
            val char = this@receivePacket.readUtf8Line() ?: break
            Log.e(TAG, "패킷 지속 받는 중: $char" )
            bodyBuilder.append(char)
            // Trimming first means whitespace after the '!' still ends the packet.
            if (bodyBuilder.trim().endsWith('!')) {
                packetList.add(bodyBuilder.toString())
                bodyBuilder.clear()
            }
        } while (bodyBuilder.isNotEmpty() || this@receivePacket.buffer.size > 0L)

        return@withContext packetList
    }

    private fun processPacket(packet: String) {
        // Each packet is handled in its own coroutine, so handling order across packets is not
        // guaranteed.
        socketConnectionScope.launch(BaseCoroutine.io) {
            processPacketBlock(packet, this@SocketConnection)
        }
    }

    internal suspend fun BufferedSink.sendMessage(packet: RequestPacket) : Int = withContext(BaseCoroutine.io) {
        // The lock keeps concurrent requests from interleaving their bytes on the shared sink.
        mutex.withLock  {
            val bs = packet.toByteArray()
            if (bs.isEmpty()) throw IllegalArgumentException("netBuffer is empty")
            this@sendMessage.write(bs, 0, bs.size)
            this@sendMessage.flush()
            Log.e(TAG, "패킷 전송 성공")
        }

    }

    suspend fun requestFloor() : RequestResult<List<Floor>>{
        // Without a connected sink, no request is sent.
        val tempSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // The response listener is started before the request is sent. Any failure, including a
        // timeout or parse error, becomes a Fail result with its message.
        val deferred = socketConnectionScope.async {
            try {
                val floorList = getResponse<List<Floor>>(posResponseFlow,ResponsePacket.Header.FLOOR)
                RequestResult.Success(floorList)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }
        tempSink.sendMessage(RequestPacket.Floor)
        return deferred.await()
    }

    suspend fun requestTable() : RequestResult<List<Table>> {
        val tempSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async {
            try {
                val tableList = getResponse<List<Table>>(posResponseFlow,ResponsePacket.Header.TABLE)
                RequestResult.Success(tableList)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }
        tempSink.sendMessage(RequestPacket.Table)
        return deferred.await()
    }

    suspend fun requestGoods() : RequestResult<List<Goods>> {
        val tempSink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")
        val deferred = socketConnectionScope.async {
            try {
                val goodsList = getResponse<List<Goods>>(posResponseFlow,ResponsePacket.Header.GOODS)
                RequestResult.Success(goodsList)
            } catch (t: Throwable) {
                recordException(t)
                RequestResult.Fail(t.message)
            }
        }
        tempSink.sendMessage(RequestPacket.Goods)
        return deferred.await()
    }

}
