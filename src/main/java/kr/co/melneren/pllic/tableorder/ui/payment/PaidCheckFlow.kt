/*
 * Wraps an Int flow so that each collection passes its values through PaidCheckCollector and
 * yields booleans.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 결제 완료 여부를 확인하는 Flow
 */
class PaidCheckFlow(private val flow: Flow<Int>, private val model: PaymentViewModel) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new collector is made for each collect call, and the model's state is read again on
        // every emission.
        flow.collect(PaidCheckCollector(collector, model))
    }
}
