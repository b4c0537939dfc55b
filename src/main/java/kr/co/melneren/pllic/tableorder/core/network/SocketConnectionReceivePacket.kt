package kr.co.melneren.pllic.tableorder.core.network

import android.util.Log
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.core.util.TAG
import okio.BufferedSource

// Reads until a chunk ends with the "@\r" terminator, then splits the buffer into packets.
internal fun BufferedSource.receivePacket(scope: CoroutineScope): List<String> {
    val packet = buildString {
        do {
            val bytes = ByteArray(1460)
            val temp = read(bytes, 0, 1460)
            // read returns -1 once the stream is closed.
            if (temp == -1) throw SocketException("연결 오류")
            val string = bytes.take(temp).toByteArray().toString(SocketConnection.EUC_KR)
            append(string)
            Log.e(scope.TAG, "size : $temp")
            Log.e(scope.TAG, "string : $string")
        } while (!string.endsWith("@\r"))
    }

    Log.e(scope.TAG, "received packet : $packet")

    // "A%1@\rB%2@\r" splits to ["A%1", "B%2", ""], and empty entries are dropped.
    return packet.split("@\r").filter { it.isNotEmpty() }
}
