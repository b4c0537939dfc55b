/*
 * Exposes the level 2 cook type list fetch as a suspend function value whose every call is passed
 * straight to requestCook2.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2

internal class CookTypeLevel2Request(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<CookTypeLevel2>> {

    override suspend fun invoke() = connection.requestCook2()
}
