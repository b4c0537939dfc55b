/*
 * Reduces each incoming menu list to Pair(total, taxFree) and forwards that pair to the wrapped
 * collector.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu

internal class TotalPriceCollector(
    private val collector: FlowCollector<Pair<Int, Int>>
) : FlowCollector<List<SelectedMenu>> {
    override suspend fun emit(value: List<SelectedMenu>) {
        // An empty list yields Pair(0, 0), and a tax-free menu adds its price to both sums.
        collector.emit(value.fold(Pair(0, 0)) { (total, taxFree), menu ->
            Pair(total + menu.getTotalPrice(), taxFree + if (menu.taxFree) menu.getTotalPrice() else 0)
        })
    }
}
