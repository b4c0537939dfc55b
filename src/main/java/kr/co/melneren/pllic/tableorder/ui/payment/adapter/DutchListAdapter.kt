/*
 * Displays split-payment entries, each a Triple of an index, a Pair of prices and a selected flag.
 * DiffUtil matches rows by the index and redraws a row when its price pair or flag changes.
 * Binding writes the index and the formatted total price into the row and mirrors the flag into
 * the views' selected state.
 */
package kr.co.melneren.pllic.tableorder.ui.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentPaymentDutchListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class DutchListAdapter :
    BaseListAdapter<Triple<Int, Pair<Int, Int>, Boolean>, ItemComponentPaymentDutchListBinding>(
        diffUtil
    ) {
    companion object {
        // total: Pair(totalPrice, taxFreePrice)
        private val diffUtil = object :
            DiffUtil.ItemCallback<Triple<Int, Pair<Int, Int>, Boolean>>() {
            override fun areItemsTheSame(
                oldItem: Triple<Int, Pair<Int, Int>, Boolean>,
                newItem: Triple<Int, Pair<Int, Int>, Boolean>
            ): Boolean {
                // Rows are identified by the first element alone, so two entries sharing an index
                // count as the same row.
                return oldItem.first == newItem.first
            }

            override fun areContentsTheSame(
                oldItem: Triple<Int, Pair<Int, Int>, Boolean>,
                newItem: Triple<Int, Pair<Int, Int>, Boolean>
            ): Boolean {
                // A change in either price or in selection counts as new content and rebinds the
                // row.
                return oldItem.second == newItem.second &&
                        oldItem.third == newItem.third
            }
        }
    }

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentPaymentDutchListBinding {
        return ItemComponentPaymentDutchListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (dutchIndex, total, selected) = currentList[holder.bindingAdapterPosition]
        val (totalPrice, taxFreePrice) = total
        holder.binding.apply {
            this.dutchIndex.text = dutchIndex.toString()
            // Both views get the same selected state, so any state-based styling in the row
            // changes together.
            this.dutchIndex.isSelected = selected
            this.dutchCost.text = totalPrice.toMoneyForm()
            this.dutchCost.isSelected = selected
        }
    }
}
