package kr.co.melneren.pllic.tableorder.core.network

import android.util.Log
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.core.util.TAG
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

private val END_BYTES = SocketConnection.END_CHAR.encodeUtf8()

// Reads until the received bytes end with the "@\r" terminator, then splits the buffer into packets.
internal fun BufferedSource.receivePacket(scope: CoroutineScope): List<String> {
    val received = Buffer()
    do {
        val bytes = ByteArray(SocketConnection.BUFFER_SIZE)
        val readCount = read(bytes, 0, SocketConnection.BUFFER_SIZE)
        // read returns -1 once the stream is closed.
        if (readCount == -1) throw SocketException("연결 오류")
        received.write(bytes, 0, readCount)
        Log.e(scope.TAG, "size : $readCount")
    } while (!received.snapshot().endsWith(END_BYTES))
    // Decoded once the whole text is in, so a Korean character split between two reads stays whole.
    val packet = received.readString(SocketConnection.EUC_KR)

    Log.e(scope.TAG, "received packet : $packet")

    // "A%1@\rB%2@\r" splits to ["A%1", "B%2", ""], and empty entries are dropped.
    return packet.split(SocketConnection.END_CHAR).filter { it.isNotEmpty() }
}
