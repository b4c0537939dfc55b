/*
 * Recycler adapter that shows each selected menu as a row with its name and its count. The base
 * adapter supplies the item list and the view holders. This class only inflates the row binding
 * and fills its two text views.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.util.context
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentPresentRequestArrivedDialogMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

class PresentRequestArrivedDialogMenuListAdapter(
    items: List<SelectedMenu>
): BaseRecyclerViewAdapter<SelectedMenu, ItemComponentPresentRequestArrivedDialogMenuListBinding>(
    items
) {
    override fun onBindViewHolder(
        holder: BaseRecyclerViewAdapter<SelectedMenu, ItemComponentPresentRequestArrivedDialogMenuListBinding>.ViewHolder,
        position: Int
    ) {
        // Reads the item at the holder's current adapter position, not the position argument. With
        // a list of three items, a holder at position 2 shows items[2].
        val item = items[holder.bindingAdapterPosition]
        holder.binding.run {
            menuNameText.text = item.menuName
            // The count goes into the counter string resource as its format argument. For example,
            // a count of 3 is formatted by R.string.counter.
            menuCountText.text = holder.binding.context.getString(R.string.counter, item.count)
        }
    }

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentPresentRequestArrivedDialogMenuListBinding {
        return ItemComponentPresentRequestArrivedDialogMenuListBinding.inflate(inflater, parent, false)
    }
}
