package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 잔여 금액의 합을 계산하여 수집하는 Collector
 */
class RemainCostSumCollector(private val collector: FlowCollector<Int>) : 
    FlowCollector<List<Triple<Int, Pair<Int, Int>, Boolean>>> {
    override suspend fun emit(value: List<Triple<Int, Pair<Int, Int>, Boolean>>) {
        // Items flagged true in third add nothing. Example: costs 3000 (false) and 2000 (true) sum
        // to 3000, and an empty list gives 0.
        collector.emit(value.sumOf { if (it.third) 0 else it.second.first })
    }
}
