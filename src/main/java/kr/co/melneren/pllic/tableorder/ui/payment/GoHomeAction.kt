/*
 * No-argument callback that calls goHome on the held payment fragment.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

private class GoHomeAction(
    private val fragment: PaymentFragment
) : () -> Unit {
    
    override fun invoke() {
        fragment.goHome()
    }
}
