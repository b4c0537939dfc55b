/*
 * Picks the cost-pair flow for the given payment type and forwards all of its values to the
 * collector.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 결제 유형에 따라 적절한 데이터 흐름을 제공하는 FlatMapLatest 함수
 */
class PaymentTypeFlatMapLatest(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Int, Int>>, type: PaymentViewModel.PaymentType) {
        val flow: Flow<Pair<Int, Int>> = when (type) {
            // NONE and BY_MENU share the view model's awaiting-menu cost pairs.
            PaymentViewModel.PaymentType.NONE, 
            PaymentViewModel.PaymentType.BY_MENU -> model._paymentAwaitMenuDataCostInfo
            // DUTCH derives its pairs from the dutch pay list through CurrentPayCostFlow.
            PaymentViewModel.PaymentType.DUTCH -> CurrentPayCostFlow(model.dutchPayList)
        }
        // Suspends until the chosen flow completes or this call is cancelled.
        collector.emitAll(flow)
    }
}
