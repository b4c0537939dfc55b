/*
 * Drops the first part of each pair and passes only the body-element list downstream.
 * ResponseListFlow uses it to wrap its collector.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector

import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket

internal class ResponseListCollector<T>(
    private val downstream: FlowCollector<List<ResponsePacket.BodyElement>>
) : FlowCollector<Pair<T, List<ResponsePacket.BodyElement>>> {

    override suspend fun emit(value: Pair<T, List<ResponsePacket.BodyElement>>) {
        downstream.emit(value.second)
    }
}
