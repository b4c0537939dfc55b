/*
 * Builds the payment screen's dialogs from the shared helpers in BaseDialogFactory, using the
 * fragment's strings and drawables for their content.
 */
package kr.co.melneren.pllic.tableorder.ui.payment.dialogFactory

import android.app.Dialog
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.payment.PaymentFragment
import kr.co.melneren.pllic.tableorder.ui.payment.PaymentViewModel

/**
 * The fragment must already be attached when this factory is built, because requireActivity() runs
 * in the constructor and throws if no activity is attached.
 */
class PaymentDialogFactory(
    private val fragment: PaymentFragment,
    private val viewModel: PaymentViewModel,
) : BaseDialogFactory(fragment.requireActivity()) {

    fun loadingDialog(): Dialog = commonAwaitDialog()

    fun orderSucceedDialog(): Dialog = commonToastDialog(
        drawableResId = R.drawable.ic_request_done,
        stringResId = R.string.orderRequestSuccess,
    ).apply {
        // 알림이 종료되면 홈으로 이동
        setOnDismissListener { fragment.goHome() }
    }

    /**
     * A null reason is passed through unchanged as the body text.
     */
    fun orderFailedDialog(reason: String?): Dialog = commonConfirmDialog(
        headerText = fragment.getString(R.string.orderRequestFail),
        bodyText = reason,
    )

    /**
     * The caller's listener is attached only to the "yes" button; "no" gets no listener here.
     */
    fun presentCancelWarningDialog(onExitButtonClickListener: () -> Unit): Dialog = commonConfirmDialog(
        headerText = fragment.getString(R.string.presentCancelWarningHeader),
        bodyText = fragment.getString(R.string.presentCancelWarningBody),
        confirmButtonText = fragment.getString(R.string.yes),
        onConfirmButtonClickListener = onExitButtonClickListener,
        cancelButtonText = fragment.getString(R.string.no),
    )
}
