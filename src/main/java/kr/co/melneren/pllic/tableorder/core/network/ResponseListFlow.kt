/*
 * Exposes only the body-element lists of an upstream flow of pairs. Each collect starts a new
 * upstream collection through a ResponseListCollector, and nothing is shared between collectors.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket

internal class ResponseListFlow(
    private val upstream: Flow<Pair<*, List<ResponsePacket.BodyElement>>>,
) : Flow<List<ResponsePacket.BodyElement>> {
    override suspend fun collect(
        collector: FlowCollector<List<ResponsePacket.BodyElement>>,
    ) {
        upstream.collect(ResponseListCollector(collector))
    }
}
