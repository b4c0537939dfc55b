/*
 * Reduces a list to one remaining total: RemainCostSumCollector adds up each menu's total price,
 * and RemainCostDutchCollector adds up the cost of shares not marked paid.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu

class RemainCostSumCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<Pair<Int, SelectedMenu>>> {
    override suspend fun emit(value: List<Pair<Int, SelectedMenu>>) {
        var remain = 0
        // The Int in each pair is ignored, and an empty list emits 0.
        value.forEach { remain += it.second.getTotalPrice() }
        downstream.emit(remain)
    }
}

/**
 * 잔여 금액의 합을 계산하여 수집하는 Collector
 */
class RemainCostDutchCollector(private val collector: FlowCollector<Int>) : 
    FlowCollector<List<Triple<Int, Pair<Int, Int>, Boolean>>> {
    override suspend fun emit(value: List<Triple<Int, Pair<Int, Int>, Boolean>>) {
        // Only the cost half of each pair counts; tax-free amounts are left out.
        collector.emit(value.sumOf { if (it.third) 0 else it.second.first })
    }
}
