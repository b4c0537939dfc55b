/*
 * Builds the main screen's dialogs on top of BaseDialog and the confirm and toast helpers
 * inherited from BaseDialogFactory, wiring their buttons to MainViewModel and to navigation on
 * MainActivity. Incoming talk and present requests let the user accept or deny, report the answer
 * to the view model, then show a short follow-up toast dialog. Device states, pickup alerts, staff
 * authentication, POS disconnection, data download and sync results each get their own dialog.
 * Follow-up dialogs are shown from inside click handlers before the current dialog dismisses
 * itself.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.core.util.setOnMultipleClickEvent
import kr.co.melneren.pllic.tableorder.core.util.setUnderline
import kr.co.melneren.pllic.tableorder.core.util.textChangeListener
import kr.co.melneren.pllic.tableorder.databinding.DialogAuthBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogCommonAwaitBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogDeviceStateBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogPosDisconnectedBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogPresentMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.auth.KeypadView
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialog
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory

class MainDialogFactory(
    private val activity: MainActivity,
    private val viewModel: MainViewModel
) : BaseDialogFactory(activity) {

    /**
     * The header joins the underlined table name and the request text with a space. Accepting
     * reports the answer to the view model before opening the talk screen, and denying reports it
     * before showing the deny toast.
     */
    fun talkRequestArrivedDialog(table: Table): Dialog = commonConfirmDialog(
        headerText =
            buildSpannedString {
                append(table.name.setUnderline())
                append(" ")
                append(activity.getString(R.string.talkRequestDialogHeader))
            },
        bodyText = activity.getString(R.string.talkRequestConfirmQuestion),
        confirmButtonText = activity.getString(R.string.accept),
        onConfirmButtonClickListener = {
            viewModel.responseTalk(table, true)
            activity.goTalkFragment(table)
        },
        cancelButtonText = activity.getString(R.string.deny),
        onCancelButtonClickListener = {
            viewModel.responseTalk(table, false)
            talkRequestDenyDialog().show()
        },
        autoCancelTimerSec = 30,
        autoCancelTextSuffix = activity.getString(R.string.autoDenyWarning)
    )

    private fun talkRequestDenyDialog(): Dialog = commonToastDialog(
        R.drawable.ic_talk_deny, R.string.talkRequestDeny
    )

    /**
     * Full screen and not cancelable, so the request closes only through a button or the
     * countdown. Every path calls responsePresent before showing its toast and dismissing.
     */
    fun presentRequestArrivedDialog(table: Table, menuList: List<SelectedMenu>): Dialog =
        BaseDialog(activity, BaseDialog.MATCH_PARENT, BaseDialog.MATCH_PARENT, inflate = DialogPresentMenuListBinding::inflate).apply {
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)

            binding.headerText.text = buildSpannedString {
                append(table.name.setUnderline())
                append(" ")
                append(context.getString(R.string.presentArrived))
            }

            binding.menuList.apply {
                // The menu list is handed to the adapter once and runs no item animations.
                itemAnimator = null
                layoutManager = LinearLayoutManager(context)
                adapter = PresentRequestArrivedDialogMenuListAdapter(menuList)
            }

            binding.cancelButton.apply {
                text = context.getString(R.string.deny)
                setOnClickListener{
                    viewModel.responsePresent(table, false)
                    presentRequestDenyDialog().show()
                    dismiss()
                }
            }

            binding.confirmButton.apply {
                text = context.getText(R.string.accept)
                setOnClickListener{
                    viewModel.responsePresent(table, true)
                    presentRequestAcceptDialog().show()
                    dismiss()
                }
            }

            // Collects the shared countdown from the view model while dialogScope is active, and
            // the timer text becomes visible only once collection starts. A value of 12, for
            // example, renders as a bold "12", a space, then the auto-deny warning.
            dialogScope.launch {
                binding.autoCancelTimerText.visibility = View.VISIBLE
                viewModel.responseDialogTimer.collect{
                    // A negative remaining time means the request was not answered in time
                    if(it >= 0){
                        binding.autoCancelTimerText.text = buildSpannedString {
                            append(it.toString().setFont(context, R.font.pretendard_bold))
                            append(" ")
                            append(context.getString(R.string.autoDenyWarning))
                        }
                    } else {
                        // Timing out takes the same path as pressing deny.
                        viewModel.responsePresent(table, false)
                        presentRequestDenyDialog().show()
                        dismiss()
                    }
                }
            }
        }

    private fun presentRequestAcceptDialog(): Dialog = commonToastDialog(
        R.drawable.ic_present_accept, R.string.presentRequestAccept
    )

    private fun presentRequestDenyDialog(): Dialog = commonToastDialog(
        R.drawable.ic_present_deny, R.string.presentRequestDeny
    )

    /**
     * The table name is formatted into the canceled-request string, which serves as the header.
     */
    fun presentRequestCanceledDialog(table: Table): Dialog = commonConfirmDialog(
        headerText = activity.getString(R.string.presentRequestCanceled, table.name)
    )

    /**
     * The POS message becomes the header, with no other text passed.
     */
    fun posErrorDialog(message: String): Dialog = commonConfirmDialog(message)

    /**
     * Passes 5000 ms, so this dialog closes itself five seconds after it appears.
     */
    fun pickUpDialog(): Dialog = stateDialog(R.drawable.ic_bell_ringing, R.string.pickup_request, 5000)

    /**
     * NONE returns null, meaning there is no dialog for that state. The other states use the
     * default duration and stay open until code dismisses them, because they cannot be cancelled.
     */
    fun getStateDialog(state: DataNotifier.DeviceState): Dialog? {
        return when(state) {
            DataNotifier.DeviceState.BREAK -> stateDialog(R.drawable.ic_break_time, R.string.break_time)
            DataNotifier.DeviceState.FIX -> stateDialog(R.drawable.ic_fixing, R.string.fixing)
            DataNotifier.DeviceState.FINISHED -> stateDialog(R.drawable.ic_order_finished, R.string.order_finished)
            DataNotifier.DeviceState.RESERVED -> stateDialog(R.drawable.ic_reserved, R.string.reserved)
            DataNotifier.DeviceState.NONE -> null
        }
    }

    private fun stateDialog(
        @DrawableRes drawableResId : Int,
        @StringRes stringResId : Int,
        durationMS: Long = -1
    ): Dialog =
        BaseDialog(activity, BaseDialog.MATCH_PARENT, BaseDialog.MATCH_PARENT, inflate = DialogDeviceStateBinding::inflate).apply {
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)

            binding.imageView.setImageResource(drawableResId)
            binding.textView.text = context.getString(stringResId)

            // Only positive durations schedule auto-dismissal, so the default of -1 leaves the
            // dialog open. The delay starts when the dialog is shown, not when it is built.
            if(durationMS > 0){
                setOnShowListener {
                    dismissAfter(durationMS)
                }
            }
        }

    fun authDialog(): Dialog = BaseDialog(activity, BaseDialog.MATCH_PARENT, BaseDialog.MATCH_PARENT, inflate = DialogAuthBinding::inflate).apply {
        // Every edit pushes the text to the view model, with null becoming an empty string. Each
        // edit also clears the error text and the selected state left by a failed attempt.
        val editTextWatcher = textChangeListener { s ->
            viewModel.setPassword(s ?: "")
            binding.incorrectLoginInfoText.visibility = View.GONE
            binding.empPassword.isSelected = false
        }

        setCancelable(false)
        setBackgroundColor(R.color.bg_black)

        binding.keypad.callback = object : KeypadView.KeypadCallback {
            override fun onClick(event: KeypadView.KeypadEvent) {
                // Keys edit the field's Editable directly, so the watcher fires for each key
                // press. For "123", delete removes the range 2 to 3 and leaves "12". On empty
                // text, takeIf gives null and nothing is removed.
                binding.empPassword.text?.let { editable ->
                    when(event) {
                        KeypadView.KeypadEvent.PadClear -> editable.clear()
                        // Removes the last character, if any
                        KeypadView.KeypadEvent.PadDelete -> editable.length.takeIf { it > 0 }?.let { length ->
                            editable.delete(editable.lastIndex, length)
                        }
                        else -> editable.append(event.value)
                    }
                }
            }
        }
        binding.empPassword.addTextChangedListener(editTextWatcher)
        binding.confirmButton.setOnClickListener {
            viewModel.clickConfirmButton()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // True opens the settings screen and closes the dialog. False shows the error text and
        // marks the field selected until the next edit resets both.
        viewModel.verifyingAuthentication.observeT {
            if(it){
                activity.goSettingFragment()
                dismiss()
            } else {
                binding.incorrectLoginInfoText.visibility = View.VISIBLE
                binding.empPassword.isSelected = true
            }
        }
    }

    fun posDisconnectedDialog(): Dialog =
        BaseDialog(activity, inflate = DialogPosDisconnectedBinding::inflate).apply {
            setCancelable(false)
            // The dialog cannot be cancelled, so five taps on its text, counted by
            // setOnMultipleClickEvent in dialogScope, are its only user-triggered action: they
            // open the auth dialog.
            binding.textView.setOnMultipleClickEvent(dialogScope, 5) {
                activity.showAuthDialog()
            }
        }

    fun dataDownloadDialog(): Dialog =
        BaseDialog(activity, inflate = DialogCommonAwaitBinding::inflate).apply {
            setCancelable(false)

            // The background has to be set before the cast, which expects loading_drawable to
            // inflate as an AnimationDrawable and throws ClassCastException otherwise.
            binding.loadingImage.setBackgroundResource(R.drawable.loading_drawable)
            (binding.loadingImage.background as AnimationDrawable).start()
            binding.mainText.text = context.getString(R.string.pleaseWait)
        }

    fun syncSuccessDialog(): Dialog = commonToastDialog(
        R.drawable.ic_request_done, R.string.sinkSuccess)

    /**
     * The failure message is formatted into the reason string shown as the body, under a fixed
     * header.
     */
    fun syncFailDialog(message: String): Dialog = commonConfirmDialog(
        headerText = activity.getString(R.string.sinkFail),
        bodyText = activity.getString(R.string.updateDBFailReason, message)
    )
}
