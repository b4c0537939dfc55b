/*
 * Draws a row of group tabs and tracks which one is selected by adapter position. The selected tab
 * shows its name bold, purple and underlined, and ignores clicks. The other tabs show plain text;
 * when tapped, one moves the selection through setCurrentPosition and then tells the listener the
 * new position.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.util.setColor
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.core.util.setUnderline
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTabBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class MenuTabListAdapter :
    BaseListAdapter<Group, ItemComponentTabBinding>(diffUtil) {
    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem.id == newItem.id
            // Only name and position count as content, so a change in any other Group field does
            // not rebind a tab.
            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean =
                oldItem.name == newItem.name &&
                    oldItem.position == newItem.position
        }
    }

    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * Starts at the first tab and is kept as a position, not as a group id.
     */
    private var selectedPosition = 0

    override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentTabBinding {
        return ItemComponentTabBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(currentList[holder.bindingAdapterPosition]) {
            val tabName = holder.binding.tabName
            if(selectedPosition == holder.bindingAdapterPosition) {
                tabName.isSelected = true
                tabName.text = name
                    .setFont(tabName.context, R.font.pretendard_bold)
                    .setColor(tabName.context, R.color.text_purple000)
                    .setUnderline()
                tabName.setOnClickListener(null)
            } else {
                tabName.isSelected = false
                tabName.text = name
                tabName.setOnClickListener {
                    setCurrentPosition(holder.bindingAdapterPosition)
                    onItemClickListener?.invoke(selectedPosition)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        this.onItemClickListener = listener
    }

    /**
     * Rebinds the old and the new tab so the selected style moves; for example, going from 0 to 3
     * refreshes tabs 0 and 3. Called directly, it moves the selection without firing the listener.
     */
    fun setCurrentPosition(position: Int) {
        val previousCategoryPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousCategoryPosition)
        notifyItemChanged(selectedPosition)
    }
}
