/*
 * Waits for a TABLE_CHANGE response on posResponseFlow; any failure is recorded and turned into an
 * empty list instead of being thrown.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket

internal suspend fun SocketConnection.responseAsync() = runCatching {
    getResponse<CommonResponse>(posResponseFlow, ResponsePacket.Header.TABLE_CHANGE)
}.getOrElse {
    recordException(it)
    listOf<CommonResponse>()
}
