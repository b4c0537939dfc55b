/*
 * Exposes the group list fetch as a suspend function value that calls requestGroup on each
 * invocation.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.Group

internal class GroupRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<Group>> {

    override suspend fun invoke() = connection.requestGroup()
}
