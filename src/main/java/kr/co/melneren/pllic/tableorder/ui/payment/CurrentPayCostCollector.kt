/*
 * Turns each emitted share list into the amount pair of its first unpaid share, falling back to 0
 * to 0 through orDefault when no share is unpaid.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.util.orDefault

class CurrentPayCostCollector(
    private val downstream: FlowCollector<Pair<Int, Int>>
) : FlowCollector<List<Triple<Int, Pair<Int, Int>, Boolean>>> {
    override suspend fun emit(value: List<Triple<Int, Pair<Int, Int>, Boolean>>) {
        // First share that has not been paid yet
        downstream.emit(value.find { !it.third }?.second.orDefault(0 to 0))
    }
}
