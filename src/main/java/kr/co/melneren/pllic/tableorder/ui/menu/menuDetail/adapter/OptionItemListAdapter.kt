/*
 * Shows a list of CookTypeLevel3 options where the user selects options and, for options whose
 * maxCount is above 1, raises or lowers a quantity, keeping the summed quantity of all selected
 * options within maxSelectableCount. The selection lives in one StateFlow of (adapter position,
 * count) pairs kept in selection order, and click handlers change it only through
 * selectableOptionCountCheck. Each attached ViewHolder collects that flow in its own coroutine,
 * trims the oldest entry when the total exceeds the limit, refreshes its row and requests a
 * rebind. onBindViewHolder reads the same flow to draw each row, and the listener hears of every
 * selection, count change or removal.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.util.addComma
import kr.co.melneren.pllic.tableorder.core.util.setColor
import kr.co.melneren.pllic.tableorder.core.util.setUnderline
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentOptionItemListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

/**
 * maxSelectableCount caps the sum of the counts of all selected options, not the number of
 * selected rows.
 */
class OptionItemListAdapter(
    items: List<CookTypeLevel3>,
    private val maxSelectableCount: Int
) : BaseRecyclerViewAdapter<CookTypeLevel3, ItemComponentOptionItemListBinding>(items) {

    /**
     * One change to the selection list: index is the option's adapter position and count its
     * quantity; selectableOptionCountCheck turns each kind into a new list.
     */
    sealed class SelectedType(open val index : Int, open val count : Int) {
        data class Insert(override val index: Int, override val count: Int) : SelectedType(index, count)
        data class Delete(override val index: Int, override val count: Int) : SelectedType(index, count)
        data class Update(override val index: Int, override val count: Int) : SelectedType(index, count)
    }

    /**
     * Receives the option with true when it is selected or its count changes, and false when it is
     * deselected or trimmed away.
     */
    private var onOptionClickListener : ((CookTypeLevel3, Boolean) -> Unit)? = null

    // index, count
    private val optionSelectSequenceQueue = MutableStateFlow<List<Pair<Int, Int>>>(listOf())

    /**
     * Holds one collecting coroutine per holder while it is on screen, keyed by holder so attach
     * and detach can find and cancel the previous job.
     */
    private val attachedJobs = HashMap<ViewHolder, Job>()

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentOptionItemListBinding {
        return ItemComponentOptionItemListBinding.inflate(inflater, parent, false)
    }

    /**
     * Both the item lookup and the selection lookup use bindingAdapterPosition rather than
     * position, so the row matches the key the click handlers store.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(items[holder.bindingAdapterPosition]) {
            val item = this // item
            // 선택 시퀀스 목록에서 holder 의 포지션을 바탕으로 선택 여부를 판단한다.
            val selected = optionSelectSequenceQueue.value.firstOrNull { it.first == holder.bindingAdapterPosition } != null

            // selected 가 false 일경우 아직 선택되지 않은 상태
            holder.binding.apply {
                optionItem.isSelected = selected
                optionName.isChecked = selected
                setSelectorText(optionName, selected, item.name, R.color.text_purple000)
                // A zero additional price hides the price view and clears its text; a positive
                // price gets an explicit plus sign before the addComma result, while a negative
                // one goes to addComma unchanged.
                if (item.additionalPrice != 0) {
                    optionPrice.visibility = View.VISIBLE
                    setSelectorText(
                        optionPrice,
                        selected,
                        if (item.additionalPrice > 0){
                            "+" + item.additionalPrice.addComma()
                        } else {
                            item.additionalPrice.addComma()
                        },
                        R.color.text_purple000
                    )
                } else {
                    optionPrice.visibility = View.GONE
                    optionPrice.text = null
                }
                // 최대 수량이 1보다 클 때만 수량 업다운 부분 표시
                optionCountGroup.visibility = when {
                    maxCount <= 1 -> {
                        View.GONE
                    }
                    else -> {
                        View.VISIBLE
                    }
                }

                // 1. +, - 를 눌럿을때 선택되어있는 옵션으로 판단하여 카운트를 리스트에 갱신한다.
                // 2. 옵션 클릭 리스너를 호출한다.
                countDownButton.setOnClickListener {
                    if (optionSelectSequenceQueue.value.firstOrNull {it.first == holder.bindingAdapterPosition } != null) {
                        // The current count is read back from the displayed text, so for selected
                        // rows optionCount has to hold a plain integer or toInt throws.
                        val count = optionCount.text.toString().toInt()
                        // The count never goes below 1 here: from 2 a press gives 1, a further
                        // press does nothing, and only deselecting the row removes it.
                        if (count > 1) count.minus(1).also { c->
                            optionCount.text = c.toString()
                            // The item's selectedCount is kept in step with the list so the
                            // listener sees the new quantity.
                            this@with.selectedCount = c
                            selectableOptionCountCheck(SelectedType.Update(holder.bindingAdapterPosition, c))
                            onOptionClickListener?.invoke(this@with, true)
                        }
                    }
                }

                countUpButton.setOnClickListener {
                    if (optionSelectSequenceQueue.value.firstOrNull { it.first == holder.bindingAdapterPosition } != null) {
                        // The bound here is only the option's own maxCount; the overall
                        // maxSelectableCount is enforced afterwards by the collectors reacting to
                        // the Update.
                        val count = optionCount.text.toString().toInt()
                        // 현재 선택되어있는 수량보다는 스테이트플로를 통해 한번 더 체크가 된다. 최대수량에 대한 수량인지를 판단
                        if (count < maxCount) count.plus(1).also { c ->
                            optionCount.text = c.toString()
                            this@with.selectedCount = c
                            selectableOptionCountCheck(SelectedType.Update(holder.bindingAdapterPosition, c))
                            onOptionClickListener?.invoke(this@with,true)
                        }
                    }
                }

                // 옵션 항목을 클릭했을때는 선택 <-> 선택해제 플로우에 달린다.
                optionItem.setOnClickListener {
                    // Delete must be given the stored count, because removal only matches a pair
                    // whose position and count are both equal.
                    val selected = optionSelectSequenceQueue.value.firstOrNull { it.first == holder.bindingAdapterPosition }
                    if (selected != null) {
                        selectableOptionCountCheck(
                            SelectedType.Delete(selected.first, selected.second)
                        )
                        if (optionCount.visibility == View.VISIBLE) optionCount.text = "0"
                        // 리스너가 없으면 아래의 선택 플로우로 이어진다.
                        onOptionClickListener?.invoke(this@with, false)?.let { return@setOnClickListener }
                    }
                    // A new selection starts at count 1 and goes to the end of the list, making it
                    // the last candidate for trimming.
                    selectableOptionCountCheck(
                        SelectedType.Insert(holder.bindingAdapterPosition, 1)
                    )
                    if (optionCount.visibility == View.VISIBLE) optionCount.text = "1"
                    onOptionClickListener?.invoke(this@with, true)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancelling stops a scrolled-away or recycled holder from still updating a row it no
        // longer shows.
        attachedJobs.remove(holder)?.cancel()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Drops any job left from an earlier attach so the holder never has two collectors.
        attachedJobs.remove(holder)?.cancel()
        // Captured once at attach time: the count text and notifyItemChanged use this position
        // even if it changes later, while the selected state uses the live position.
        val attachingBindingAdapterPosition = holder.bindingAdapterPosition
        // A StateFlow collector gets the current list at once, so the row is refreshed right on
        // attach and then on every new list.
        attachedJobs[holder] = CoroutineScope(BaseCoroutine.ui).launch {
            optionSelectSequenceQueue.collect{
                // it 의 카운트 값들의 합이 최대 선택 가능 수량을 넘어설 경우에는 선택된 옵션내역중 제일 첫번째 인덱스에 담겨있는 항목을 -1 또는 제거한다.
                if (it.map { o ->
                    o.second
                } .let { seqs ->
                    seqs.isNotEmpty() && seqs.reduce { acc, value ->
                        acc + value
                    } > maxSelectableCount
                }) {
                    // Trimming always hits the oldest entry. E.g. with limit 2, [(0,2)] plus an
                    // Insert of (4,1) sums to 3, so (0,2) drops to count 1 and, being an Update,
                    // moves to the back: [(4,1),(0,1)].
                    val first = it.first()
                    if (first.second > 1) {
                        // 옵션의 카운트가 1보다 크다면 뺀다
                        items[first.first].selectedCount = first.second - 1
                        // Setting the flow from inside collect starts another round on the new
                        // list, so trimming repeats one step at a time until the total fits.
                        selectableOptionCountCheck(
                            SelectedType.Update(first.first, first.second - 1)
                        )
                        onOptionClickListener?.invoke(items[first.first], true)
                    } else {
                        // Here the first entry has count 1 and is deleted outright: with limit 2,
                        // [(0,1),(3,1),(5,1)] becomes [(3,1),(5,1)] and the listener gets items[0]
                        // with false.
                        val index = it.toMutableList().removeFirst().first
                        selectableOptionCountCheck(
                            SelectedType.Delete(index, 1)
                        )
                        onOptionClickListener?.invoke(items[index], false)
                    }
                }

                with  (holder.binding) {
                    if (it.map {
                        i -> i.first
                    }.toList().contains(holder.bindingAdapterPosition)) {
                        optionItem.isSelected = true
                        optionName.isChecked = true
                    } else {
                        optionItem.isSelected = false
                        optionName.isChecked = false
                    }
                    if (optionCount.visibility == View.VISIBLE) {
                        optionCount.text = it.firstOrNull {
                            i -> i.first == attachingBindingAdapterPosition
                        }?.second?.toString() ?: "0"
                    }
                    // Requests a rebind of the attach-time position so onBindViewHolder redraws
                    // name, price and colours from the new list.
                    this@OptionItemListAdapter.notifyItemChanged(attachingBindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Builds the next list from a copy and assigns it to the flow; a StateFlow emits only when the
     * new list is not equal to the current one.
     */
    fun selectableOptionCountCheck(selectedType: SelectedType) {
        val new = optionSelectSequenceQueue.value.toMutableList()
        when (selectedType) {
            is SelectedType.Delete -> new.minus(selectedType.index to selectedType.count)
            is SelectedType.Insert -> new.plus(selectedType.index to selectedType.count)
            is SelectedType.Update -> {
                // UPDATE 는 실제로는 DELETE 후 INSERT
                new.filter {
                    // Update drops every pair for that position and appends the new one, so an
                    // updated option moves to the end of the selection order.
                    it.first != selectedType.index
                }.let {
                    it.plus(selectedType.index to selectedType.count)
                }
            }
        }.also {
            optionSelectSequenceQueue.value = it
        }
    }

    fun setOnOptionClickListener(listener: ((CookTypeLevel3, Boolean) -> Unit)?) {
        // Replaces any earlier listener; null removes the callback.
        this@OptionItemListAdapter.onOptionClickListener = listener
    }

    private fun setSelectorText(
        textView: TextView,
        state: Boolean,
        text: String,
        colorId: Int) {
        // Selected rows get the text passed through setColor with colorId and then setUnderline;
        // unselected rows get the plain string.
        textView.text = if (state)
            text.setColor(textView.context, colorId).setUnderline()
        else text
    }
}
