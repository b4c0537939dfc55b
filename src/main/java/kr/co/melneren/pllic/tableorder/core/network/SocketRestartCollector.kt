/*
 * A null value closes the POS socket. Any other value first cancels the current connection job,
 * then starts the connection again with that value.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector

internal class SocketRestartCollector<T>(private val connection: SocketConnection) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value == null) connection.closePosSocket()
        else {
            connection.socketConnectionJob?.cancel()
            connection.start(value)
        }
    }
}
