/*
 * Derives per-person share lists from a head-count flow; each collection wraps the collector in a
 * DutchPayCollector bound to the totals fixed at construction.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DutchPayFlow(
    private val source: Flow<Int>,
    private val totalCost: Int,
    private val totalTaxFreeCost: Int
) : Flow<List<Triple<Int, Pair<Int, Int>, Boolean>>> {
    override suspend fun collect(collector: FlowCollector<List<Triple<Int, Pair<Int, Int>, Boolean>>>) {
        source.collect(DutchPayCollector(collector, totalCost, totalTaxFreeCost))
    }
}
