/*
 * Waits on a socket's response flow for a packet of one command type and wraps it in
 * RequestResult: a present response through the extension function, a talk response through the
 * callable class. Any thrown error is recorded on the connection and returned as Fail carrying its
 * message.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket

internal suspend fun SocketConnection.responseAsync(socket: SocketConnection.PllicTableOrderSocket): RequestResult<PllicTableOrderPacket.ResponsePresent> {
    return try {
        val response = getResponse<PllicTableOrderPacket.ResponsePresent>(socket.tableOrderResponseFlow, PllicTableOrderPacket.Command.RES_PRESENT)

        RequestResult.Success(data = response)
    } catch (t: Throwable) {
        recordException(t)

        RequestResult.Fail(message = t.message)
    }
}

/**
 * Holds the connection and socket so each call only needs to be invoked, reaching getResponse
 * through the stored connection rather than as an extension receiver.
 */
internal class ResponseAsync (private val connection: SocketConnection, private val socket: SocketConnection.PllicTableOrderSocket) {
    suspend operator fun invoke(scope: CoroutineScope) : RequestResult<PllicTableOrderPacket.ResponseTalk> {
        try {
            val responseTalk = connection.getResponse<PllicTableOrderPacket.ResponseTalk>(socket.tableOrderResponseFlow, PllicTableOrderPacket.Command.RES_TALK)

            return RequestResult.Success(responseTalk)
        }
        catch (e: Throwable) {
            connection.recordException(e)
            return RequestResult.Fail(e.message)
        }
    }
}
