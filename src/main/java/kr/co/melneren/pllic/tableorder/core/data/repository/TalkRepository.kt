/*
 * Sends a table's talk messages and talk-exit signals over the socket connection, each returned as
 * a Flow<Unit> built by request.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import kotlinx.coroutines.flow.Flow
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.core.network.request

class TalkRepository(
    private val localDBManager: LocalDBManager,
    private val socketConnection: SocketConnection,
) {
    /**
     * The socket call goes to request as a block, and the caller gets the Flow instead of the
     * call's direct result.
     */
    suspend fun sendMessage(table: Table, message: String): Flow<Unit> = request {
        socketConnection.sendTalkMessage(table, message)
    }

    suspend fun sendExit(table: Table): Flow<Unit> = request {
        socketConnection.sendTalkExit(table)
    }
}
