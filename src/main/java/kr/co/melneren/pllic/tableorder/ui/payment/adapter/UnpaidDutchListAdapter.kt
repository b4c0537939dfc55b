/*
 * Shows a list of Int pairs, with the first value as a row label and the second as a
 * money-formatted amount. Rows are diffed by the first value for identity and by the second for
 * content, so a new amount under an existing label updates that row in place.
 */
package kr.co.melneren.pllic.tableorder.ui.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentPaymentDutchListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class UnpaidDutchListAdapter
    : BaseListAdapter<Pair<Int, Int>, ItemComponentPaymentDutchListBinding>(diffUtil) {

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentPaymentDutchListBinding {
        return ItemComponentPaymentDutchListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Reads through bindingAdapterPosition rather than the position argument, so the row uses
        // the holder's current place in the list.
        val (key, value) = currentList[holder.bindingAdapterPosition]

        holder.binding.run {
            dutchIndex.text = key.toString()
            dutchCost.text = value.toMoneyForm()
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Pair<Int, Int>>() {
            override fun areItemsTheSame(
                oldItem: Pair<Int, Int>,
                newItem: Pair<Int, Int>
            ): Boolean {
                // Pairs with the same first value count as the same row; e.g. (2, 5000) and (2,
                // 7000) are one item whose content changed, so that row rebinds with the new
                // amount.
                return oldItem.first == newItem.first
            }

            override fun areContentsTheSame(
                oldItem: Pair<Int, Int>,
                newItem: Pair<Int, Int>
            ): Boolean {
                return oldItem.second == newItem.second
            }
        }
    }
}
