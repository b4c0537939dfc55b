/*
 * Renders one row per option group, where each group pairs a level-2 entry with its list of
 * level-3 choices. The constructor turns the map into a list of pairs, so rows follow the map's
 * iteration order. Each bind writes the group header, a required or optional label and a count
 * description. It also attaches a fresh nested OptionItemListAdapter that receives the group's
 * choices and its selection limit. Choice clicks from every nested list go through one listener,
 * which is registered with setOnOptionClickListener.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.util.context
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentOptionListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

class OptionListAdapter(
    items: Map<CookTypeLevel2, List<CookTypeLevel3>>,
) : BaseRecyclerViewAdapter<
    Pair<CookTypeLevel2, List<CookTypeLevel3>>,
    ItemComponentOptionListBinding,
    >(items.toList()) {

    // 옵션 선택 이벤트
    private var onOptionClickListener: ((CookTypeLevel3, Boolean) -> Unit)? = null

    override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemComponentOptionListBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // A selectableCount of 0 becomes null through takeIf, and the choice count is used in its
        // place. For example, 0 with 4 choices gives a limit of 4.
        val level = items[holder.bindingAdapterPosition]

        // 최대 선택 가능 옵션 개수
        val selectableCount =
            level.first.selectableCount.takeIf { it != 0 }.orDefault(level.second.size)

        holder.binding.run {
            // 옵션 헤더 제목
            optionHeader.text = level.first.level2Name

            // 옵션 선택 유형 라벨
            //    1) 필수 옵션 : 선택해야 하는 개수 표시
            //    2) 선택 옵션 : 최대로 선택할 수 있는 개수 표시
            if (level.first.minCount > 0) {
                optionTypeLabel.text = context.getString(R.string.essential)
                optionCountDescription.text =
                    buildString {
                        append("${level.first.minCount}개 선택")
                        // The maximum is added only when it is above the required count. Min 1
                        // with limit 3 gives "1개 선택, 최대 3개 선택 가능", while min 2 with limit 2 gives
                        // just "2개 선택".
                        if (level.first.minCount < selectableCount) {
                            append(", 최대 ${selectableCount}개 선택 가능")
                        }
                    }
            } else {
                // A group counts as optional whenever minCount is 0 or less, so only the limit is
                // shown.
                optionTypeLabel.text = context.getString(R.string.optional)
                optionCountDescription.text = "${selectableCount}개 선택 가능"
            }

            // 옵션 아이템 adapter
            optionItemList.run {
                itemAnimator = null

                layoutManager = LinearLayoutManager(context)

                // A new nested adapter is created on every bind, so a rebound row starts again
                // from a fresh adapter over the group's choices.
                adapter =
                    OptionItemListAdapter(level.second, selectableCount).apply {
                        // The outer listener is looked up at click time, so it can be set or
                        // replaced after the rows are bound.
                        setOnOptionClickListener { data, isSelected ->
                            this@OptionListAdapter.onOptionClickListener?.invoke(data, isSelected)
                        }
                    }
            }
        }
    }

    /**
     * 옵션 선택 이벤트
     */
    fun setOnOptionClickListener(onOptionClickListener: ((CookTypeLevel3, Boolean) -> Unit)?) {
        this.onOptionClickListener = onOptionClickListener
    }
}
