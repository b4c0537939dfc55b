/*
 * Reports an order failure by showing the failed-order dialog with the given message, then
 * dismissing the loading dialog.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import android.app.Dialog

internal class OrderFailedAction(
    private val fragment: PaymentFragment,
    private val loadingDialog: Dialog
) : (String) -> Unit {
    
    override fun invoke(message: String) {
        fragment.dialogFactory.orderFailedDialog(message).show()
        loadingDialog.dismiss()
    }
}
