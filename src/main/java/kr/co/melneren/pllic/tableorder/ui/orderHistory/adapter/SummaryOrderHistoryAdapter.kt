/*
 * Binds each summary entry of an order history to one flat row showing its menu name, its total
 * count through the counter string resource and its total cost in money form.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentOrderHistorySummaryBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

class SummaryOrderHistoryAdapter(
    items: List<PosOrderHistory.SummaryItem>
) : BaseRecyclerViewAdapter<PosOrderHistory.SummaryItem, ItemComponentOrderHistorySummaryBinding>(items) {

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentOrderHistorySummaryBinding {
        return ItemComponentOrderHistorySummaryBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is looked up by bindingAdapterPosition, the same way the detail adapters read
        // theirs.
        val item = items[holder.bindingAdapterPosition]
        with(holder.binding){
            menuName.text = item.menuName
            // Uses totalCount where the detail menu rows use count, with the same counter string.
            count.text = holder.itemView.context.getString(R.string.counter, item.totalCount)
            cost.text = item.totalCost.toMoneyForm()
        }
    }

}
