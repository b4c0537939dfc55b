/*
 * Forwards the size of each emitted list downstream, so consumers see only counts.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 컬렉션 크기를 수집하는 Collector
 */
class SizeCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // An empty list emits 0.
        collector.emit(value.size)
    }
}
