/*
 * Updates the dutch-pay layout from each emitted split count by formatting it into the count label
 * and toggling the pay button.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.CoroutineScope
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.databinding.LayoutPaymentDutchBinding

private class DutchLayoutCountObserver(
    private val binding: LayoutPaymentDutchBinding,
    private val fragment: PaymentFragment
) : (CoroutineScope, Int) -> Unit {
    
    override fun invoke(scope: CoroutineScope, count: Int) {
        binding.textEA.text = fragment.getString(R.string.dutch_split_count, count)
        // A count of 0 or 1 disables the button, and a count of 2 or more enables it.
        binding.payDutchButton.isEnabled = count >= 2
    }
}
