/*
 * Splits the total cost and the tax-free cost among the emitted head count in units of 10, then
 * sends one unpaid share per person, numbered from 1, downstream.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

class DutchPayCollector(
    private val downstream: FlowCollector<List<Triple<Int, Pair<Int, Int>, Boolean>>>,
    private val totalCost: Int,
    private val totalTaxFreeCost: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // With fewer than two people there is nothing to split, so downstream receives an empty
        // list.
        val result = if (value < 2) {
            emptyList()
        } else {
            val costPerPeople = totalCost / 10 / value * 10
            // Example: a totalCost of 10000 over 3 people gives 3330 each with a remainder of 10,
            // so only person 3 (index above 3 - 1) gets 3340, and the shares add back to 10000.
            val remainderCost = totalCost / 10 % value * 10
            val taxFreePerPeople = totalTaxFreeCost / 10 / value * 10
            val remainderTaxFree = totalTaxFreeCost / 10 % value * 10
            (1..value).map {
                Triple(
                    it,
                    (if (remainderCost != 0 && it > value - remainderCost / 10) costPerPeople + 10 else costPerPeople) to
                            (if (remainderTaxFree != 0 && it > value - remainderTaxFree / 10) taxFreePerPeople + 10 else taxFreePerPeople),
                    false
                )
            }
        }
        downstream.emit(result)
    }
}
