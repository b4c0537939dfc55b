/*
 * Unlike its sibling requests, this suspend function value yields a single ShopInfo result rather
 * than a list.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.ShopInfo

internal class ShopInfoRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<ShopInfo> {

    override suspend fun invoke() = connection.requestShopInfo()
}
