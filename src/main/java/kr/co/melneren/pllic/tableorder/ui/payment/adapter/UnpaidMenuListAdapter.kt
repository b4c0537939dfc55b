/*
 * Lists menu lines keyed by an Int index, each showing name, count, line total and an optional
 * nested option list, and tracks which lines are selected for payment. submitNewData clears the
 * selection state and builds one nested option adapter for each menu that has options, before
 * handing the data to the base adapter. onBindViewHolder then reads both maps. The nested adapters
 * read the same selection map, so option rows follow their parent's highlight. Setting a click
 * listener turns on the selectable look and rebinds every row; clearing it resets each bound row
 * to unselected. notifyMenuUnselect clears a single line.
 */
package kr.co.melneren.pllic.tableorder.ui.payment.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.util.context
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentPaymentMenuListBinding
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentPaymentMenuListOptionBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

/**
 * [BaseRecyclerViewAdapter]를 상속받은 미결제 메뉴 목록 어댑터.
 */
class UnpaidMenuListAdapter : BaseRecyclerViewAdapter<Pair<Int, SelectedMenu>, ItemComponentPaymentMenuListBinding>() {
    private var onItemClickListener: ((selectedMenuIndex: Int) -> Unit)? = null
    /**
     * Keyed by menu index, not by adapter position; a missing key reads as unselected.
     */
    private val menuSelectStateMap = mutableMapOf<Int, Boolean>()
    /**
     * Filled only in submitNewData, so the same nested adapter is reused each time its row
     * rebinds.
     */
    private val optionListAdapterMap = mutableMapOf<Int, OptionListAdapter>()

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentPaymentMenuListBinding {
        return ItemComponentPaymentMenuListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (selectedMenuIndex, menu) = items[holder.bindingAdapterPosition]
        val isSelected = menuSelectStateMap[selectedMenuIndex].orDefault(false)

        holder.binding.run {
            root.isSelected = isSelected
            selectToPayCheckBox.isChecked = isSelected
            menuName.text = menu.menuName
            count.text = holder.itemView.context.getString(R.string.counter, menu.count)
            // Line total, e.g. price 4500 with count 2 shows 9000.
            cost.text = (menu.price * menu.count).toMoneyForm()

            // Menus without options have no entry here, so their nested list is hidden.
            optionListAdapterMap[selectedMenuIndex]?.let {
                optionList.visibility = View.VISIBLE
                optionList.adapter = it
                // 옵션 목록은 자체 스크롤 없이 표시한다.
                optionList.layoutManager = object : LinearLayoutManager(optionList.context) {
                    override fun canScrollVertically(): Boolean = false
                }
            } ?: run {
                optionList.visibility = View.GONE
            }
        }

        // 클릭 리스너가 설정된 경우.
        onItemClickListener?.also { listener ->
            val verticalPaddingSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                holder.binding.context.resources.displayMetrics
            ).toInt()

            holder.binding.run {
                root.setPadding(
                    root.paddingLeft,
                    verticalPaddingSize,
                    root.paddingRight,
                    verticalPaddingSize
                )
                root.setBackgroundResource(R.drawable.selector_payment_menu_item)
                selectToPayButton.visibility = View.VISIBLE
                clickEventConsumer.setOnClickListener {
                    // A click only ever selects; an already selected row just reports its index
                    // again, and unselecting goes through notifyMenuUnselect.
                    if (!isSelected) {
                        menuSelectStateMap[selectedMenuIndex] = true
                        // Rebinds the row so the checkbox and background reflect the new
                        // selection.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                    listener(selectedMenuIndex)
                }
            }
        } ?: run {
            holder.binding.run {
                // 클릭 이벤트를 `clickEventConsumer`에 처리해주고 있다.
                root.background = null
                root.setPadding(
                    root.paddingLeft,
                    0,
                    root.paddingRight,
                    0
                )

                // Without a listener, any stored selection for this index is dropped when the row
                // binds.
                menuSelectStateMap[selectedMenuIndex] = false
                root.isSelected = false
                selectToPayCheckBox.isChecked = false
                selectToPayButton.visibility = View.GONE
                clickEventConsumer.setOnClickListener(null)
            }
        }
    }

    fun notifyMenuUnselect(selectedMenuIndex: Int) {
        menuSelectStateMap[selectedMenuIndex] = false

        // Finds the adapter position by menu index; if the index is not in the list, only the map
        // changes and no row is refreshed.
        items.indexOfFirst { it.first == selectedMenuIndex }
            .let { if (it == -1) null else it }
            ?.also { notifyItemChanged(it) }
    }

    fun setOnItemClickListener(listener: ((selectedMenuIndex: Int) -> Unit)?) {
        onItemClickListener = listener

        // Rebinds all rows so each switches between the clickable and plain layouts.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun submitNewData(newDataSet: Collection<Pair<Int, SelectedMenu>>) {
        // Clears both maps so that selections and option adapters left from the previous data set
        // do not carry over to indexes in the new one.
        menuSelectStateMap.clear()
        optionListAdapterMap.clear()

        newDataSet.forEach { (selectedMenuIndex, menu) ->
            menu.options?.also {
                // The menu count is kept so option prices can be multiplied per line.
                optionListAdapterMap[selectedMenuIndex] = OptionListAdapter(selectedMenuIndex, menu.count, it)
            }
        }

        super.submitNewData(newDataSet)
    }

    inner class OptionListAdapter(
        private val index: Int,
        private val menuCount: Int,
        items: List<CookTypeLevel3>
    ) : BaseRecyclerViewAdapter<CookTypeLevel3, ItemComponentPaymentMenuListOptionBinding>(items) {
        /**
         * Read from the outer map on every bind, so option rows match the parent's selection
         * whenever they rebind.
         */
        private val selectState: Boolean get() = this@UnpaidMenuListAdapter.menuSelectStateMap[index].orDefault(false)

        override fun inflateViewHolderLayout(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemComponentPaymentMenuListOptionBinding {
            return ItemComponentPaymentMenuListOptionBinding.inflate(inflater, parent, false)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val option = items[holder.bindingAdapterPosition]

            holder.binding.run {

                root.isSelected = selectState
                optionName.text = StringBuilder().run {
                    // Every option after the first gets a leading plus, e.g. "Cheese" then
                    // "+Bacon".
                    if (holder.bindingAdapterPosition != 0) append("+")

                    append(option.name)
                    toString()
                }
                // e.g. an additional price of 500 with a menu count of 3 shows 1500.
                cost.text = (option.additionalPrice * menuCount).toMoneyForm()
            }
        }
    }
}
