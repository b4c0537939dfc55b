package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket

internal suspend fun SocketConnection.responseAsync(socket: SocketConnection.PllicTableOrderSocket): RequestResult<PllicTableOrderPacket.ResponsePresent> {
    return try {
        val response = getResponse(socket.tableOrderResponseFlow, PllicTableOrderPacket.Command.RES_PRESENT)

        RequestResult.Success(data = response)
    } catch (t: Throwable) {
        recordException(t)

        RequestResult.Fail(message = t.message)
    }
}
