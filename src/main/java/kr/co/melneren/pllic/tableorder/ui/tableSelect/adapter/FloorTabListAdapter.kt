/*
 * Drives a row of floor tabs with one selected position. onBindViewHolder styles each tab from
 * selectedPosition. A click on an unselected tab calls setCurrentPosition, which rebinds the old
 * and new tabs, and then the registered listener receives the new position. The selected tab is
 * drawn with setFont, setColor and setUnderline, while the others show the plain name.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.util.setColor
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.core.util.setUnderline
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTabBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

class FloorTabListAdapter : BaseRecyclerViewAdapter<Floor, ItemComponentTabBinding>() {
    /**
     * Starts at 0, so the first tab is drawn as selected until setCurrentPosition is called.
     */
    private var selectedPosition = 0
    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentTabBinding =
        ItemComponentTabBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // bindingAdapterPosition gives the holder's current place in this adapter, so the item
        // lookup and the selection check agree with each other.
        val item = items[holder.bindingAdapterPosition]
        val tabName = holder.binding.tabName
        if (selectedPosition == holder.bindingAdapterPosition) {
            tabName.isSelected = true
            tabName.text = item.name
                .setFont(tabName.context, R.font.pretendard_bold)
                .setColor(tabName.context, R.color.text_purple000)
                .setUnderline()
            // A recycled view may still carry a listener from an earlier unselected bind, so the
            // selected tab clears it and clicking the current tab fires nothing.
            tabName.setOnClickListener(null)
        } else {
            tabName.isSelected = false
            tabName.text = item.name
            tabName.setOnClickListener {
                // The position is read when the click happens, not captured at bind time.
                setCurrentPosition(holder.bindingAdapterPosition)
                onItemClickListener?.invoke(selectedPosition)
            }
        }
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Example: with tab 0 selected, setCurrentPosition(2) stores 2 and rebinds tabs 0 and 2, so
     * only tab 2 is styled as selected.
     */
    fun setCurrentPosition(position: Int) {
        val prevPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(prevPosition)
        notifyItemChanged(selectedPosition)
    }

}
