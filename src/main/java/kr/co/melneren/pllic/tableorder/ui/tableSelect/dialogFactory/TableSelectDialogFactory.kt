/*
 * Builds the dialogs that the table selection screen shows around talk requests and table changes.
 * Each dialog is made by passing string and drawable resources to helpers inherited from
 * BaseDialogFactory. The failure dialogs pair a fixed title from resources with a message supplied
 * by the caller.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect.dialogFactory

import android.app.Dialog

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.tableSelect.TableSelectFragment
import kr.co.melneren.pllic.tableorder.ui.tableSelect.TableSelectViewModel

/**
 * requireActivity runs at construction, so the factory can only be built while the fragment is
 * attached to an activity.
 */
class TableSelectDialogFactory(
    private val fragment: TableSelectFragment,
    private val viewModel: TableSelectViewModel,
) : BaseDialogFactory(fragment.requireActivity()) {

    fun talkResponseAwaitDialog(): Dialog = fragment.run {
        commonAwaitDialog(
            R.string.awaitTalkResponse,
            R.string.awaitTalkResponseDescription
        )
    }

    fun talkRequestDeniedDialog(): Dialog =
        commonToastDialog(R.drawable.ic_talk_deny, R.string.talkRequestDenied)

    fun talkRequestFailedDialog(message: String): Dialog =
        commonConfirmDialog(fragment.getString(R.string.talkRequestFailed), message)

    fun tableChangeFailedDialog(message: String): Dialog =
        commonConfirmDialog(fragment.getString(R.string.failToChangeTable), message)
}
