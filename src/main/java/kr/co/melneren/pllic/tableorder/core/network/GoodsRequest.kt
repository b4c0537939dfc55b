/*
 * Exposes the goods list fetch as a suspend function value that calls requestGoods on each
 * invocation.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.Goods

internal class GoodsRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<Goods>> {

    override suspend fun invoke() = connection.requestGoods()
}
