/*
 * Builds the connection settings dialogs: server IP entry, a not-installed notice and an update
 * progress dialog. In the IP dialog, both the keyboard's done action and the save button go
 * through connect. connect checks the text with the view model, stores it, dismisses the dialog,
 * unsets the table and registers a POS sync through doOnSocketConnected. Empty or invalid input
 * instead shows a warning that hides itself after three seconds. The update dialog mirrors the
 * view model's progress, starts the update when shown and closes through the update's callback.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.dialogFactory

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.annotation.StringRes

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.util.setOnClickEvent
import kr.co.melneren.pllic.tableorder.databinding.DialogServerIpInputBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogUpdateBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialog
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.setting.ConnectionSettingFragment
import kr.co.melneren.pllic.tableorder.ui.setting.SettingViewModel

class ConnectionSettingDialogFactory(
    val fragment: ConnectionSettingFragment,
    private val viewModel: SettingViewModel
) : BaseDialogFactory(fragment.requireActivity()){

    /**
     * A preset, when given, fills the text field so an existing address can be edited. Back and
     * outside touches do not close the dialog; only the close button or a successful connect does.
     */
    fun serverIPInputDialog(preset: String? = null): Dialog {
        val dialog = BaseDialog<DialogServerIpInputBinding>(fragment.requireActivity(), widthDP = BaseDialog.MATCH_PARENT, heightDP = BaseDialog.WRAP_CONTENT, inflate = DialogServerIpInputBinding::inflate).apply {
            setCancelable(false)
            setSoftInputResizable()
        }

        dialog.binding.serverIPEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                connect(dialog, this)
            }
            // Returning true consumes every editor action, not only done.
            true
        }

        preset?.also { dialog.binding.serverIPEditText.text = SpannableStringBuilder(it) }

        dialog.binding.saveButton.setOnClickEvent{
            connect(dialog, this)
        }

        dialog.binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    // Shows the warning text and hides it again after 3 seconds
    private fun showWarning(dialog: BaseDialog<DialogServerIpInputBinding>, @StringRes messageRes: Int){
        dialog.binding.incorrectIpAddressText.apply {
            text = context.getString(messageRes)
            visibility = View.VISIBLE
        }
        dialog.binding.serverIPEditText.isSelected = true
        // Waits off the UI thread, then switches back to the UI dispatcher before touching the
        // views.
        dialog.dialogScope.launch(BaseCoroutine.default) {
            delay(3* 1000)
            withContext(BaseCoroutine.ui){
                dialog.binding.incorrectIpAddressText.visibility = View.GONE
                dialog.binding.serverIPEditText.isSelected = false
            }
        }
    }

    private fun connect(dialog: BaseDialog<DialogServerIpInputBinding>, factory: ConnectionSettingDialogFactory) {
        val serverIp = dialog.binding.serverIPEditText.text
        if(serverIp.isNullOrEmpty().not()) {
            val serverIPString: String = dialog.binding.serverIPEditText.text.toString()
            if(factory.viewModel.validateIPAddress(serverIPString).not()){
                showWarning(dialog, R.string.wrongIPAddressWarning)
                return
            }
            factory.viewModel.setServerIp(serverIPString)
            dialog.dismiss()

            // After saving, the table is unset and the POS sync is not run here but deferred to
            // the callback passed to doOnSocketConnected.
            factory.viewModel.unsetTable()
            factory.viewModel.doOnSocketConnected{
                factory.fragment.syncWithPos()
            }

        } else {
            showWarning(dialog, R.string.emptyServerIpWarning)
        }
    }

    fun notInstalledWarningDialog(): Dialog {
        return commonToastDialog(
            drawableResId = R.drawable.ic_alert,
            stringResId = R.string.notInstalledWarning
        )
    }

    fun updateDialog():Dialog{

        return BaseDialog<DialogUpdateBinding>(fragment.requireActivity(), widthDP = 800, heightDP = 500, inflate = DialogUpdateBinding::inflate).apply {
            binding.progress.isEnabled = false

            // Progress values are read on a 0 to 100 scale, so a value of 50 fills half the bar.
            binding.progress.max = 100
            setCancelable(false)
            observe(viewModel.getUpdateProgress()) { progress ->
                binding.progress.progress = progress
            }

            // The update starts only once the dialog is visible, and the dialog dismisses itself
            // through the callback handed to updateApplication.
            setOnShowListener {
                viewModel.updateApplication(context) { dismiss() }
            }
        }
    }
}
