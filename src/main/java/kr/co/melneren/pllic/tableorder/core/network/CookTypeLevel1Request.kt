/*
 * Exposes the level 1 cook type list fetch as a suspend function value whose every call is passed
 * straight to requestCook1.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1

internal class CookTypeLevel1Request(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<CookTypeLevel1>> {

    override suspend fun invoke() = connection.requestCook1()
}
