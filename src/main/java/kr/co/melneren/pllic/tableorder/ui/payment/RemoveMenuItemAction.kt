/*
 * Function object that forwards each received position to the view model's removeMenuItem.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

private class RemoveMenuItemAction(
    private val receiver: PaymentViewModel
) : (Int) -> Unit {
    
    override fun invoke(position: Int) {
        receiver.removeMenuItem(position)
    }
}
