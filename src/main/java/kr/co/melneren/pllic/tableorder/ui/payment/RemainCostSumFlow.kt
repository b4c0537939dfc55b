/*
 * Wraps a menu list or a share list into a stream of remaining totals; every collect starts a
 * fresh collection of the source through the matching collector.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu

class RemainCostSumFlow(
    private val source: Flow<List<Pair<Int, SelectedMenu>>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(RemainCostSumCollector(collector))
    }
}

/**
 * 잔여 금액의 합을 계산하는 Flow
 */
class RemainCostDutchFlow(private val flow: Flow<List<Triple<Int, Pair<Int, Int>, Boolean>>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(RemainCostDutchCollector(collector))
    }
}
