/*
 * Exposes the level 3 cook type list fetch as a suspend function value whose every call is passed
 * straight to requestCook3.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3

internal class CookTypeLevel3Request(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<CookTypeLevel3>> {

    override suspend fun invoke() = connection.requestCook3()
}
