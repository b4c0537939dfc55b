package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu

/**
 * Turns each unpaid menu list from source into its summed remaining cost.
 */
class RemainCostSumFlow(
    private val source: Flow<List<Pair<Int, SelectedMenu>>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(RemainCostSumCollector(collector))
    }
}
