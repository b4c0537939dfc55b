/*
 * Turns each incoming count into a boolean telling the downstream collector whether payment is
 * finished.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 결제 완료 여부를 체크하는 Collector
 */
class PaidCheckCollector(private val collector: FlowCollector<Boolean>, private val model: PaymentViewModel) : 
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // True only at zero or below once a menu or split payment exists; e.g. 0 with an empty map
        // and a split count of 0 emits false.
        collector.emit((value <= 0) && (model.paidMenuDataMap.value.isNotEmpty() || model.splitPaidCount.value > 0))
    }
}
