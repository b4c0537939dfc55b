/*
 * Builds the talk screen's confirmation dialog for leaving the chat room, tying its confirm button
 * to the view model's exit call and the fragment's navigation home.
 */
package kr.co.melneren.pllic.tableorder.ui.talk.dialogFactory

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.talk.TalkFragment
import kr.co.melneren.pllic.tableorder.ui.talk.TalkViewModel

class TalkDialogFactory(
  private val fragment: TalkFragment,
  private val viewModel: TalkViewModel
) : BaseDialogFactory(fragment.requireActivity()) {

  /**
   * The dialog is made cancelable, so it can be dismissed without choosing either button.
   */
  fun exitWarningDialog() = commonConfirmDialog(
    headerText = "대화방을 나가시겠습니까?",
    bodyText = "대화 내용은 저장되지 않습니다.",
    confirmButtonText = "예",
    onConfirmButtonClickListener = {
      viewModel.sendExit { fragment.navigate(Navigate.to(R.id.actionTalkToHome)) }
    },
    cancelButtonText = "아니오",
  ).also { it.setCancelable(true) }
}
