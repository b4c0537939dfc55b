/*
 * Feeds a spinner with the text of each auto-return time value and keeps the system bars hidden
 * while its drop-down list is open.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import kr.co.melneren.pllic.tableorder.ui.setting.SettingViewModel

class AutoReturnTimeSpinnerAdapter(
    context: Context,
    resourceId: Int,
    dataList: Array<out SettingViewModel.AutoReturnTimeValue>
): ArrayAdapter<String>(context, resourceId, dataList.map { it.text }) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The immersive flags are set on the list each time a drop-down row is built; a parent
        // that is not a ListView gets the row without them.
        if(parent is ListView) {
            parent.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        return super.getDropDownView(position, convertView, parent)
    }
}
