/*
 * Filters a flow of header and body-element pairs down to those carrying one header. Each collect
 * call starts a new collection of the source, wrapping the caller's collector in
 * HeaderFilterCollector.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket

class HeaderFilteredFlow(
    private val sourceFlow: Flow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>,
    private val header: ResponsePacket.Header
) : Flow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>> {
    override suspend fun collect(collector: FlowCollector<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>) {
        // Runs in the caller's coroutine, so nothing is read from the source until collection
        // begins.
        sourceFlow.collect(
            HeaderFilterCollector(
                collector = collector,
                header = header
            )
        )
    }
}
