/*
 * Once payment succeeds, asks the view model to send the payment result and hands it an
 * OrderSucceedDialogAction for the same fragment and loading dialog.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import android.app.Dialog

internal class PaymentSuccessAction(
    private val fragment: PaymentFragment,
    private val loadingDialog: Dialog
) : () -> Unit {
    
    override fun invoke() {
        fragment.viewModel.sendPaymentResult(
            OrderSucceedDialogAction(fragment, loadingDialog)
        )
    }
}
