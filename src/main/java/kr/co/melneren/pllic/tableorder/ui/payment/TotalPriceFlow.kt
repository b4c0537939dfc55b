/*
 * Wraps a flow of menu lists so that each collection runs the upstream through
 * TotalPriceCollector, emitting one price pair per upstream list.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu

internal class TotalPriceFlow(
    private val upstream: Flow<List<SelectedMenu>>
) : Flow<Pair<Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        upstream.collect(TotalPriceCollector(collector))
    }
}
