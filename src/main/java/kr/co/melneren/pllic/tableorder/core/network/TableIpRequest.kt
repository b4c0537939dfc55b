/*
 * Fetches the IP for one table by delegating straight to SocketConnection.requestTableIP and
 * returning its RequestResult unchanged.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.model.TableIP

internal class TableIpRequest(private val connection: SocketConnection, private val table: Table) {
    suspend operator fun invoke() : RequestResult<TableIP> {
        return connection.requestTableIP(table)
    }
}
