/*
 * Wraps a share-list flow so that each collection runs it through CurrentPayCostCollector,
 * yielding the amount pair due from the current payer.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentPayCostFlow(
    private val source: Flow<List<Triple<Int, Pair<Int, Int>, Boolean>>>
) : Flow<Pair<Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        source.collect(CurrentPayCostCollector(collector))
    }
}
