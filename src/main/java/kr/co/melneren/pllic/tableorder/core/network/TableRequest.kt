/*
 * Exposes the table list fetch as a suspend function value that calls requestTable on each
 * invocation.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.Table

internal class TableRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<Table>> {

    override suspend fun invoke() = connection.requestTable()
}
