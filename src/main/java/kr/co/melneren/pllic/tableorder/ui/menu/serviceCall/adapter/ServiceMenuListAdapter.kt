/*
 * Shows a fixed list of service menus, given to the constructor, as tappable items. A tap marks
 * the item selected and hands its ServiceMenu to the listener. Every bind clears the selection, so
 * deselectMenu removes the highlight simply by asking for that row to be rebound.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentServiceMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

class ServiceMenuListAdapter(items: List<ServiceMenu>) :
    BaseRecyclerViewAdapter<ServiceMenu, ItemComponentServiceMenuListBinding>(items) {
    private var onItemClickListener: ((ServiceMenu) -> Unit)? = null

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentServiceMenuListBinding {
        return ItemComponentServiceMenuListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val menu = items[holder.bindingAdapterPosition]

        holder.binding.menuItem.apply {
            text = menu.name
            // Clearing the selection here stops a recycled view from keeping the highlight of the
            // row it showed before.
            isSelected = false
            setOnClickListener {
                // Only the tapped view is marked; other rows that are still selected stay marked
                // until they are rebound.
                isSelected = true
                onItemClickListener?.invoke(menu)
            }
        }
    }

    fun setOnItemClickListener(listener: ((ServiceMenu) -> Unit)?) {
        onItemClickListener = listener
    }

    // Rebinding the item resets its selected state
    fun deselectMenu(id: String) {
        // An id that matches no item gives -1, which becomes null here, so the call does nothing.
        val pos = items.indexOfFirst { item -> item.id == id }.takeIf { it != -1 }

        pos?.also { index ->
            notifyItemChanged(index)
        }
    }
}
