package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 잔여 금액의 합을 계산하는 Flow
 */
class RemainCostSumFlow(private val flow: Flow<List<Triple<Int, Pair<Int, Int>, Boolean>>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each upstream list produces exactly one sum, emitted in upstream order.
        flow.collect(RemainCostSumCollector(collector))
    }
}
