/*
 * Collector wrapper that passes on only values greater than zero to the wrapped collector.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

internal class DutchPayFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // The value is truncated by toInt, so 0.5 becomes 0 and is dropped.
        if ((value as Number).toInt() > 0) {
            collector.emit(value)
        }
    }
}
