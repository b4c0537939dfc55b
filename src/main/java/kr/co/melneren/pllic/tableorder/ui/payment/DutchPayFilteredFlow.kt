/*
 * Flow that re-emits the source flow through DutchPayFilterCollector, so a source of 0, 3, -1, 2
 * reaches collectors as 3, 2.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DutchPayFilteredFlow(
    val flow: Flow<Int>
) : Flow<Int> {
    
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(DutchPayFilterCollector(collector))
    }
}
