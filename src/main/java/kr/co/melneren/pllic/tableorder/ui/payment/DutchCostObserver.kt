/*
 * Observer for the dutch-pay layout that writes the first value of each emitted pair into the cost
 * view as money text.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.LayoutPaymentDutchBinding

private class DutchCostObserver(
    private val binding: LayoutPaymentDutchBinding
) : (CoroutineScope, Pair<Int, Int>) -> Unit {
    
    override fun invoke(scope: CoroutineScope, pair: Pair<Int, Int>) {
        // The pair's second value and the scope are ignored here.
        binding.cost.text = pair.first.toMoneyForm()
    }
}
