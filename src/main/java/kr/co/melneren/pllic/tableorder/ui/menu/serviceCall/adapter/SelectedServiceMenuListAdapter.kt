/*
 * Shows the menus chosen for a service call, one row each with its name, its count and buttons to
 * raise the count, lower it or remove the row. Rows are bound from currentList, and a click only
 * reports the row's adapter position to the listener the host set, so the host owns the data and
 * must submit a new list for any change to appear. DiffUtil pairs old and new rows by menuID and
 * rebinds a row when its name or count differs, which also re-checks whether each count button is
 * enabled.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentSelectedServiceMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class SelectedServiceMenuListAdapter :
    BaseListAdapter<SelectedMenu, ItemComponentSelectedServiceMenuListBinding>(diffUtil) {
    private var onCountDownButtonClickListener: ((position: Int) -> Unit)? = null
    private var onCountUpButtonClickListener: ((position: Int) -> Unit)? = null
    private var onRemoveButtonClickListener: ((position: Int) -> Unit)? = null

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentSelectedServiceMenuListBinding {
        return ItemComponentSelectedServiceMenuListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The holder's current bindingAdapterPosition is used rather than the position argument,
        // so the row is read from where it sits now in the list.
        val menu = currentList[holder.bindingAdapterPosition]

        val binding = holder.binding

        binding.menuName.text = menu.menuName
        binding.menuCount.text = menu.count.toString()
        // The count is kept between 1 and 99
        binding.countUpButton.apply {
            // At the limit the button is only disabled. A listener set by an earlier bind stays
            // attached, but a disabled view receives no clicks.
            if (menu.count < SelectedMenu.MAX_COUNT) {
                isEnabled = true
                setOnClickListener {
                    // The position is read when the click happens, not when the row was bound, so
                    // it follows moves made since binding. It is RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    onCountUpButtonClickListener?.invoke(holder.bindingAdapterPosition)
                }
            } else {
                isEnabled = false
            }
        }
        binding.countDownButton.apply {
            if(menu.count > SelectedMenu.MIN_COUNT) {
                isEnabled = true

                setOnClickListener {
                    onCountDownButtonClickListener?.invoke(holder.bindingAdapterPosition)
                }
            } else {
                isEnabled = false
            }
        }
        binding.removeButton.setOnClickListener {
            onRemoveButtonClickListener?.invoke(holder.bindingAdapterPosition)
        }
    }

    /**
     * Passing null clears the listener, and the buttons then do nothing.
     */
    fun setOnCountUpButtonClickListener(listener: ((position: Int) -> Unit)?) {
        onCountUpButtonClickListener = listener
    }

    fun setOnCountDownButtonClickListener(listener: ((position: Int) -> Unit)?) {
        onCountDownButtonClickListener = listener
    }

    fun setOnRemoveButtonClickListener(listener: ((position: Int) -> Unit)?) {
        onRemoveButtonClickListener = listener
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<SelectedMenu>() {
            // Rows count as the same item when their menuID matches, so a new count for the same
            // menu updates that row in place instead of removing and inserting it.
            override fun areItemsTheSame(oldItem: SelectedMenu, newItem: SelectedMenu): Boolean {
                return oldItem.menuID == newItem.menuID
            }

            override fun areContentsTheSame(oldItem: SelectedMenu, newItem: SelectedMenu): Boolean {
                // Only the name and count are compared, so a change in any other field of
                // SelectedMenu does not rebind the row.
                return oldItem.menuName == newItem.menuName
                        && oldItem.count == newItem.count
            }
        }
    }
}
