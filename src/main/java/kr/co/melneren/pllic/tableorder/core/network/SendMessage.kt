package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import okio.Buffer

internal class SendMessage(private val socket: SocketConnection.PllicTableOrderSocket, private val packet: PllicTableOrderPacket) {
    suspend operator fun invoke(scope: CoroutineScope) : RequestResult<Unit> {
        try {
            val buff = Buffer()

            val adapter = socket.gson.getAdapter(packet.javaClass)
            val writer = socket.gson.newJsonWriter(buff.outputStream().writer())
            adapter.write(writer, packet)
            // Closing the writer flushes the encoded JSON into the buffer. Reading the buffer
            // before this could give a truncated payload.
            writer.close()

            // Frame: payload length as a 4-byte int, followed by the UTF-8 JSON payload
            val byteString = buff.readByteString()
            // The length is the payload size in bytes, not characters. For example, a 12-byte JSON
            // text is sent as the int 12.
            socket.socketSink.writeInt(byteString.size)
            socket.socketSink.write(byteString)
            socket.socketSink.flush()
        }
        catch (e: Throwable) {
            // Write errors become Fail and are not recorded on the connection.
            return RequestResult.Fail(e.message)
        }

        return RequestResult.Success(Unit)
    }
}
