/*
 * Builds the confirm dialogs the app settings screen shows when a van type cannot be read or is
 * not supported.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.dialogFactory

import android.app.Dialog

import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.setting.AppSettingFragment

class AppSettingDialogFactory(private val fragment: AppSettingFragment) : BaseDialogFactory(fragment.requireActivity()){

    fun unknownVanTypeWarning(vanTypeName: String?): Dialog {
        return commonConfirmDialog(
            headerText = "Van 정보 획득에 실패하였습니다.",
            bodyText = "알 수 없는 Van 타입 : $vanTypeName"
        )
    }

    fun unsupportedVanTypeWarning(vanTypeName: String?): Dialog {
        // toString turns a null name into the text "null" rather than failing.
        return commonConfirmDialog(
            headerText = "지원하지 않는 Van 타입입니다.",
            bodyText = vanTypeName.toString()
        )
    }
}
