/*
 * Shows the order-succeeded dialog, then dismisses the loading dialog that was passed in at
 * construction.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import android.app.Dialog

internal class OrderSucceedDialogAction(
    private val fragment: PaymentFragment,
    private val loadingDialog: Dialog
) : () -> Unit {
    
    override fun invoke() {
        fragment.dialogFactory.orderSucceedDialog().show()
        loadingDialog.dismiss()
    }
}
