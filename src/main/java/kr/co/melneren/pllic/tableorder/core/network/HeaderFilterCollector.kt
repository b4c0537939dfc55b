/*
 * Forwards a value downstream only when it is a Pair whose first element equals the configured
 * header; the second element is never inspected.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket

class HeaderFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val header: ResponsePacket.Header
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first == header) {
            collector.emit(value)
        }
    }
}
