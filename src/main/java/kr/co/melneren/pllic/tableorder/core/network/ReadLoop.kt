package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.yield

internal suspend fun SocketConnection.readLoop(socket: SocketConnection.PllicTableOrderSocket) {
    try {
        while (!socket.socket.isClosed) {
            yield()

            // Each packet is a length prefix followed by that many payload bytes
            val packetSize = socket.socketSource.readInt().toLong()
            val packet = socket.socketSource.readByteString(packetSize)

            socket.processPacket(packet)
        }
    } catch (t: Throwable) {
        recordException(t)
    }

    socket.release()
}
