/*
 * Builds the dialogs for the service-call screen from the helpers of the base dialog factory.
 * Success dialogs for an order or a server call leave the screen by navigating up when they are
 * dismissed. Failure dialogs show a fixed title together with the reason they are given.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.dialogFactory

import android.app.Dialog

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.ServiceCallFragment
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.ServiceCallViewModel

class ServiceCallDialogFactory(
    private val fragment: ServiceCallFragment,
    private val viewModel: ServiceCallViewModel,
) : BaseDialogFactory(fragment.requireActivity()) {
    fun loadingDialog(): Dialog {
        return commonAwaitDialog()
    }

    fun orderSucceedDialog(): Dialog {
        // The navigation runs on dismiss, so the screen is left only after the success toast
        // closes, by whatever means it closes.
        return commonToastDialog(R.drawable.ic_request_done, R.string.orderRequestSuccess).apply {
            setOnDismissListener {
                fragment.navigate(Navigate.up())
            }
        }
    }

    /**
     * The reason may be null and is passed through unchanged. The title always comes from a string
     * resource.
     */
    fun orderFailedDialog(reason: String?): Dialog {
        return commonConfirmDialog(
            fragment.getString(R.string.orderRequestFail),
            reason,
        )
    }

    fun callServerSucceedDialog(): Dialog {
        return commonToastDialog(R.drawable.ic_request_done, R.string.callServerRequestSuccess).apply {
            setOnDismissListener {
                fragment.navigate(Navigate.up())
            }
        }
    }

    fun callServerFailedDialog(reason: String?): Dialog {
        return commonConfirmDialog(
            fragment.getString(R.string.callServerRequestFail),
            reason,
        )
    }
}
