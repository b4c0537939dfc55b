/*
 * Exposes the GoodsExtend list fetch as a suspend function value that calls requestGoodsExtend on
 * each invocation.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend

internal class GoodsExtendRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<GoodsExtend>> {

    override suspend fun invoke() = connection.requestGoodsExtend()
}
