package kr.co.melneren.pllic.tableorder.core.network

import android.util.Log
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.core.util.TAG
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

private val END_BYTES = "@\r".encodeUtf8()

// Reads until the received bytes end with the "@\r" terminator, then splits the buffer into packets.
internal fun BufferedSource.receivePacket(scope: CoroutineScope): List<String> {
    val received = Buffer()
    do {
        val bytes = ByteArray(1460)
        val temp = read(bytes, 0, 1460)
        // read returns -1 once the stream is closed.
        if (temp == -1) throw SocketException("연결 오류")
        received.write(bytes, 0, temp)
        Log.e(scope.TAG, "size : $temp")
    } while (!received.snapshot().endsWith(END_BYTES))
    // Decoded once the whole text is in, so a Korean character split between two reads stays whole.
    val packet = received.readString(SocketConnection.EUC_KR)

    Log.e(scope.TAG, "received packet : $packet")

    // "A%1@\rB%2@\r" splits to ["A%1", "B%2", ""], and empty entries are dropped.
    return packet.split("@\r").filter { it.isNotEmpty() }
}
