/*
 * Lists the menus picked for an order; each row shows its options, total price and count, with
 * buttons to raise, lower or remove it. Rows report taps with their adapter position. The adapter
 * never changes its own list, so the caller must submit a new list for any change to show.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentSelectedMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class SelectedMenuListAdapter: BaseListAdapter<SelectedMenu, ItemComponentSelectedMenuListBinding>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<SelectedMenu>() {
            // Rows with the same menuID but different options are separate items. When the old
            // options are null, they match only new options that are also null.
            override fun areItemsTheSame(oldItem: SelectedMenu, newItem: SelectedMenu): Boolean =
                (oldItem.menuID == newItem.menuID) &&
                (oldItem.options == newItem.options)

            // Options are left out here because they already decide identity in areItemsTheSame.
            override fun areContentsTheSame(oldItem: SelectedMenu, newItem: SelectedMenu): Boolean =
                (oldItem.menuName == newItem.menuName)&&
                (oldItem.count    == newItem.count)   &&
                (oldItem.price    == newItem.price)
        }
    }
    override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentSelectedMenuListBinding {
        return ItemComponentSelectedMenuListBinding.inflate(inflater, parent, false)
    }

    private var onCountUpButtonClickListener: ((Int) -> Unit)? = null
    private var onCountDownButtonClickListener: ((Int) -> Unit)? = null
    /**
     * Each callback is optional; while one is unset, taps on its button do nothing.
     */
    private var onRemoveButtonClickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val menu = currentList[holder.bindingAdapterPosition]
            menuName.text = menu.menuName
            if(menu.options != null) {
                menuOptions.visibility = View.VISIBLE
                // Option names are joined in list order; for example, options named Large and Ice
                // show as Large>Ice.
                menuOptions.text = menu.options.joinToString(">") { it.name }
            } else menuOptions.visibility = View.GONE
            // Uses getTotalPrice rather than price; how count and options enter the amount is
            // decided by SelectedMenu.
            menuCost.text = menu.getTotalPrice().toMoneyForm()
            menuCount.text = menu.count.toString()
            countUpButton.also { button ->
                if (menu.count < SelectedMenu.MAX_COUNT) {
                    button.isEnabled = true
                    // The position is read at click time, so it stays right after rows above this
                    // one are added or removed.
                    button.setOnClickListener { onCountUpButtonClickListener?.invoke(holder.bindingAdapterPosition) }
                } else {
                    button.isEnabled = false
                }
            }
            countDownButton.also { button ->
                if (menu.count > SelectedMenu.MIN_COUNT) {
                    button.isEnabled = true
                    button.setOnClickListener { onCountDownButtonClickListener?.invoke(holder.bindingAdapterPosition) }
                } else {
                    button.isEnabled = false
                }
            }
            removeButton.setOnClickListener { onRemoveButtonClickListener?.invoke(holder.bindingAdapterPosition) }
        }
    }

    fun setOnCountUpButtonClickListener(listener: ((Int) -> Unit)?) {
        this.onCountUpButtonClickListener = listener
    }

    fun setOnCountDownButtonClickListener(listener: ((Int) -> Unit)?) {
        this.onCountDownButtonClickListener = listener
    }

    fun setOnRemoveButtonClickListener(listener: ((Int) -> Unit)?) {
        this.onRemoveButtonClickListener = listener
    }

}
