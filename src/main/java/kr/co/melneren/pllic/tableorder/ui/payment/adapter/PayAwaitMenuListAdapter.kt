/*
 * Lists menus awaiting payment as Pairs of an index into originalMenuList and a menu whose count
 * may be lower than the original's. Each row shows the name, price and count. Remove, count-up and
 * count-down clicks reach the listener lambdas as that original index. The host then updates its
 * data and calls notifyMenuDataChanged with the same index to redraw the matching row.
 */
package kr.co.melneren.pllic.tableorder.ui.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentSelectedMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class PayAwaitMenuListAdapter(private val originalMenuList: List<SelectedMenu>) :
    BaseListAdapter<Pair<Int, SelectedMenu>, ItemComponentSelectedMenuListBinding>(diffUtil) {
    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Pair<Int, SelectedMenu>>() {
            override fun areItemsTheSame(
                oldItem: Pair<Int, SelectedMenu>,
                newItem: Pair<Int, SelectedMenu>
            ): Boolean {
                // Identity is the original index, so a row keeps its place while its count
                // changes.
                return oldItem.first == newItem.first
            }

            override fun areContentsTheSame(
                oldItem: Pair<Int, SelectedMenu>,
                newItem: Pair<Int, SelectedMenu>
            ): Boolean {
                // Content equality depends on SelectedMenu's equals.
                return oldItem.second == newItem.second
            }
        }
    }

    /**
     * The fields are read at click time, so a listener set after binding still takes effect.
     */
    private var onRemoveButtonClickListener: ((Int) -> Unit)? = null
    private var onCountUpButtonClickListener: ((Int) -> Unit)? = null
    private var onCountDownButtonClickListener: ((Int) -> Unit)? = null

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentSelectedMenuListBinding {
        return ItemComponentSelectedMenuListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (selectedMenuListIndex, menu) = currentList[holder.bindingAdapterPosition]
        // originalMenuList must hold every index the list can contain, and its count is the upper
        // bound for count-up.
        val originalSelectedMenu = originalMenuList[selectedMenuListIndex]
        holder.binding.apply {
            menuName.text = menu.menuName
            menuCost.text = menu.getTotalPrice().toMoneyForm()
            menuCount.text = menu.count.toString()
            menuOptions.visibility = View.GONE
            removeButton.setOnClickListener {
                onRemoveButtonClickListener?.invoke(selectedMenuListIndex)
            }
            countUpButton.apply {
                // Example: an original count of 3 with 2 shown enables count-up. At 3 the button
                // is disabled and its listener cleared, because recycled holders keep earlier
                // listeners.
                if (menu.count < originalSelectedMenu.count) {
                    isEnabled = true
                    setOnClickListener {
                        onCountUpButtonClickListener?.invoke(selectedMenuListIndex)
                    }
                } else {
                    isEnabled = false
                    setOnClickListener(null)
                }
            }
            countDownButton.apply {
                // Count-down stops at 1, and removing a menu goes through the remove button
                // instead.
                if (menu.count > 1) {
                    isEnabled = true
                    setOnClickListener {
                        onCountDownButtonClickListener?.invoke(selectedMenuListIndex)
                    }
                } else {
                    isEnabled = false
                    setOnClickListener(null)
                }
            }
        }
    }

    fun setOnRemoveButtonClickListener(listener: ((Int) -> Unit)?) {
        onRemoveButtonClickListener = listener
    }

    fun setOnCountUpButtonClickListener(listener: ((Int) -> Unit)?) {
        onCountUpButtonClickListener = listener
    }

    fun setOnCountDownButtonClickListener(listener: ((Int) -> Unit)?) {
        onCountDownButtonClickListener = listener
    }

    fun notifyMenuDataChanged(selectedMenuListIndex: Int) {
        // Maps the original index to an adapter position; if no row carries it, nothing is
        // notified.
        currentList.indexOfFirst { (itemIndex, _) -> itemIndex == selectedMenuListIndex }
            .takeIf { it != -1 }?.let { itemIndex ->
                notifyItemChanged(itemIndex)
            }
    }
}
