/*
 * Emits the remaining unpaid amount for the payment type, summing unpaid menus for NONE and
 * BY_MENU and unpaid split shares for DUTCH.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Int>.remainCostEmit(
    type: PaymentViewModel.PaymentType,
    model: PaymentViewModel
) {
    // emitAll keeps forwarding totals until the chosen flow completes.
    emitAll(
        when (type) {
            PaymentViewModel.PaymentType.NONE,
            PaymentViewModel.PaymentType.BY_MENU -> RemainCostSumFlow(model.unpaidMenuList)

            PaymentViewModel.PaymentType.DUTCH -> RemainCostDutchFlow(model.dutchPayList)
        }
    )
}
