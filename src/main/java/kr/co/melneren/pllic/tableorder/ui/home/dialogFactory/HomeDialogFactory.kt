/*
 * Builds the home screen's dialogs for the menu list fragment, taking the activity from the
 * fragment and QR bitmaps from the view model. Two methods wrap the base factory's shared helpers
 * with localized strings. The Wi-Fi dialog builds a BaseDialog itself, fills its binding with a QR
 * code and text, and frees the QR bitmap on dismissal. The factory must be created while the
 * fragment is attached, because requireActivity throws otherwise.
 */
package kr.co.melneren.pllic.tableorder.ui.home.dialogFactory

import android.app.Dialog
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.databinding.DialogWifiInfoBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialog
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.home.HomeViewModel
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment

class HomeDialogFactory(
    private val fragment: MenuListFragment,
    private val viewModel: HomeViewModel
) : BaseDialogFactory(fragment.requireActivity()) {

    fun noTableSelectedWarningDialog(): Dialog {
        return commonConfirmDialog(
            fragment.getString(R.string.noTableSelected)
        )
    }

    fun noticeDialog(notice: String): Dialog{
        return commonTextScrollDialog(
            fragment.getString(R.string.noticeHeader),
            notice
        )
    }

    fun wifiDialog(ssid: String, pw: String?): BaseDialog<DialogWifiInfoBinding> {
        return BaseDialog(
            activity = fragment.requireActivity(),
            inflate = { inflater -> DialogWifiInfoBinding.inflate(inflater, null, false) }
        ).apply {
            setCancelable(true)
            // QR Code
            val qrStringBuilder = StringBuilder().apply {
                // Builds the standard Wi-Fi QR payload. For ssid "Cafe" and no password this gives
                // "WIFI:T:WPA;S:Cafe;".
                append("WIFI:T:WPA;S:$ssid;")
                if (pw != null) {
                    append("P:${pw};")
                }
            }
            // A null bitmap leaves the QR view showing the bundled fallback image instead.
            val qrBitmap = viewModel.createQRCodeBitmap(qrStringBuilder.toString())
            qrBitmap?.let {
                binding.qrCode.setImageBitmap(it)
            }
                ?: binding.qrCode.setImageResource(R.drawable.fallback_image)

            // WIFI NAME AND PW
            binding.wifiInfo.text =
                if(pw==null) "Wi-Fi : $ssid"
                else "Wi-Fi : $ssid\n비밀번호 : $pw"

            // Only this dialog uses the bitmap, so it is recycled after dismissal and not earlier,
            // while the image view still draws it.
            setOnDismissListener {
                qrBitmap?.recycle()
            }
        }
    }
}
