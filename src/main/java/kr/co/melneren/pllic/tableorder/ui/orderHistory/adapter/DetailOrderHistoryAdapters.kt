/*
 * Renders the detailed order history as three nested RecyclerView adapters. MainAdapter makes one
 * row per order time, each such row hosts a DetailMenuAdapter for the menu items at that time, and
 * each menu row hosts an OptionListAdapter when the item has options. Every inner list gets a
 * LinearLayoutManager that refuses vertical scrolling, so inner lists do not scroll on their own.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.LocalDateTime
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.util.addComma
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentOrderHistoryDetailBinding
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentOrderHistoryDetailMenuBinding
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentOrderHistoryDetailMenuOptionBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

/**
 * Serves as a namespace for the adapters; none of the nested classes extends it.
 */
sealed class DetailOrderHistoryAdapters {

    /**
     * Reverses the map's iteration order, so a map iterating 12:00 then 12:30 puts the 12:30 row
     * first.
     */
    class MainAdapter(
        itemMap: Map<LocalDateTime, List<PosOrderHistory.DetailItem>>
    ) : BaseRecyclerViewAdapter<Pair<LocalDateTime, List<PosOrderHistory.DetailItem>>, ItemComponentOrderHistoryDetailBinding>(itemMap.toList().reversed()) {

        override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentOrderHistoryDetailBinding {
            return ItemComponentOrderHistoryDetailBinding.inflate(inflater, parent, false)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[holder.bindingAdapterPosition]
            val time = item.first
            val menuList = item.second
            with(holder.binding){
                // Only the time of day is shown; LocalTime.toString gives 12:30 for whole minutes
                // and 12:30:15 when seconds are non-zero.
                orderTimeText.text = time.toLocalTime().toString()
                // A fresh child adapter and layout manager are built on every bind, so a recycled
                // row never keeps the previous item's menu list.
                this.menuList.adapter = DetailMenuAdapter(menuList)
                this.menuList.layoutManager = object : LinearLayoutManager(holder.itemView.context){
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            }
        }

    }

    class DetailMenuAdapter(
        items: List<PosOrderHistory.DetailItem>
    ) : BaseRecyclerViewAdapter<PosOrderHistory.DetailItem, ItemComponentOrderHistoryDetailMenuBinding>(items) {

        override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentOrderHistoryDetailMenuBinding {
            return ItemComponentOrderHistoryDetailMenuBinding.inflate(inflater, parent, false)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[holder.bindingAdapterPosition]
            with(holder.binding){
                menuName.text = item.menuName
                count.text = holder.itemView.context.getString(R.string.counter, item.count)
                cost.text = item.cost.toMoneyForm()
                // Packaged items show the packaging label; for other items GONE removes it from
                // layout instead of leaving a blank gap.
                packagingText.visibility = when(item.packaging){
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                // A discount of zero or less hides the discount line; a positive one
                // makes it visible with comma formatting.
                item.totalDiscountCost.takeIf { it > 0 }?.let {
                    discountText.text = holder.itemView.context.getString(R.string.discountFormat, it.addComma())
                    discountText.visibility = View.VISIBLE
                } ?: run {
                    discountText.visibility = View.GONE
                }
                // A null options list hides the section; a non-null one, even if empty, makes it
                // visible with an adapter over that list.
                optionList.let { optionList ->
                    item.options?.let {
                        optionList.visibility = View.VISIBLE
                        optionList.adapter = OptionListAdapter(it)
                        optionList.layoutManager = object : LinearLayoutManager(holder.itemView.context){
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                    } ?: run {
                        optionList.visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * Private because only DetailMenuAdapter creates it, one per menu row that has options.
     */
    private class OptionListAdapter(
        items: List<PosOrderHistory.OptionItem>
    ) : BaseRecyclerViewAdapter<PosOrderHistory.OptionItem, ItemComponentOrderHistoryDetailMenuOptionBinding>(items) {

        override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentOrderHistoryDetailMenuOptionBinding {
            return ItemComponentOrderHistoryDetailMenuOptionBinding.inflate(inflater, parent, false)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[holder.bindingAdapterPosition]
            with(holder.binding){
                optionName.text = buildString {
                    // Every option after the first gets a leading plus, so names #Shot and #Ice at
                    // positions 0 and 1 show as Shot and +Ice.
                    if(holder.bindingAdapterPosition != 0) append("+")
                    // substring(1) drops the first character of optionName; an empty name throws
                    // StringIndexOutOfBoundsException.
                    append(item.optionName.substring(1))
                }
                // Uses totalCost with the same money formatting as the menu cost above.
                cost.text = item.totalCost.toMoneyForm()
            }
        }
    }


}
