package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu

class RemainCostSumCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<Pair<Int, SelectedMenu>>> {
    /**
     * Emits the sum of every menu's totalPrice; an empty list emits 0.
     */
    override suspend fun emit(value: List<Pair<Int, SelectedMenu>>) {
        var remain = 0
        value.forEach { remain += it.second.totalPrice }
        downstream.emit(remain)
    }
}
