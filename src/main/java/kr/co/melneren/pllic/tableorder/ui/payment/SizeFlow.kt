/*
 * Exposes a list flow as a flow of its sizes by wrapping each collector in SizeCollector.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 컬렉션의 크기를 계산하는 Flow
 */
class SizeFlow(private val flow: Flow<List<Any>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The upstream flow is collected anew on each collect call, and nothing is cached.
        flow.collect(SizeCollector(collector))
    }
}
