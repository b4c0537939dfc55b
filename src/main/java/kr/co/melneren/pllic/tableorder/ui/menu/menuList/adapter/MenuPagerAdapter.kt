/*
 * Shows one page per menu group, each holding its own two-column grid of that group's menus.
 * submitMap keeps one child MenuListAdapter per group id, feeds each child its group's menus, and
 * then passes the group list to the base adapter. Binding a page only attaches the matching child.
 * A grid's scroll state is saved while this adapter is detached from its RecyclerView and put back
 * on the next page that attaches.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTabPagerBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class MenuPagerAdapter(
    private val imageLoader: MenuImageProcessor.Loader,
    private val onMenuItemClickListener: ((Menu) -> Unit)? = null,
    private val onMenuItemDetailClickListener: (Menu) -> Unit,
) : BaseListAdapter<Pair<Group, List<Menu>>, ItemComponentTabPagerBinding>(diffUtil) {
    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Pair<Group, List<Menu>>>() {
            override fun areItemsTheSame(oldItem: Pair<Group, List<Menu>>, newItem: Pair<Group, List<Menu>>): Boolean = oldItem.first.id == newItem.first.id
            // Page rows are never rebound for content changes; menu changes reach the grids
            // through the child adapters in submitMap instead.
            override fun areContentsTheSame(oldItem: Pair<Group, List<Menu>>, newItem: Pair<Group, List<Menu>>): Boolean = true
        }
    }

    private val adapterMap = mutableMapOf<String, MenuListAdapter>()

    private var needToSaveLayoutManagerState = false
    private var savedLayoutManagerState: Parcelable? = null

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Restores at most once: the state is cleared right after, so later pages keep their own
        // scroll position.
        savedLayoutManagerState?.let {
            holder.binding.list.layoutManager?.onRestoreInstanceState(it)
        }
        savedLayoutManagerState = null
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Saves only while the adapter is detached from its RecyclerView; each page that detaches
        // overwrites the saved state, so only the last one is kept.
        if (needToSaveLayoutManagerState) {
            savedLayoutManagerState = holder.binding.list.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        needToSaveLayoutManagerState = false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        needToSaveLayoutManagerState = true
    }

    override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentTabPagerBinding {
        fun setUpItemDecoration(list: RecyclerView) {
            val margin  = 20
            val padding = 2
            list.addItemDecoration(MarginItemDecoration(margin, padding))
        }
        fun setUpRecyclerView(list: RecyclerView) {
            list.itemAnimator  = null
            list.clipToPadding = false
            list.layoutManager = GridLayoutManager(list.context, 2, RecyclerView.VERTICAL, false)
        }

        val binding = ItemComponentTabPagerBinding
            .inflate(inflater, parent, false)

        setUpItemDecoration(binding.list)
        setUpRecyclerView(binding.list)

        return binding
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = currentList[holder.bindingAdapterPosition].first
        val adapter = adapterMap[group.id]

        // Assigning the adapter again would make the grid drop and rebind its views, so it is set
        // only when the page now shows a different group.
        if (holder.binding.list.adapter != adapter) {
            holder.binding.list.adapter = adapter
        }
    }

    override fun submitList(list: List<Pair<Group, List<Menu>>>?) {
        // Blocked so the page list can't drift out of step with adapterMap; submitMap calls the
        // base version itself.
        throw IllegalAccessException("Do not call submitList direct!")
    }
    fun submitMap(map: Map<Group, List<Menu>>) {
        val idSet = map.keys.map { it.id }.toSet()
        // Drops the children of groups that are gone. For example, a map with A and B against
        // stored A and C removes C, gives A its new menus, and builds B a new adapter with both
        // click listeners.
        adapterMap.keys
            .filter { idSet.contains(it).not() }
            .forEach   { adapterMap.remove(it)   }

        map.entries.forEach {
            val adapter = adapterMap[it.key.id]
            if (adapter != null) {
                adapter.submitList(it.value)
            } else {
                val id = it.key.id
                adapterMap[id] = MenuListAdapter(imageLoader)
                    .apply {
                        setOnItemClickListener(onMenuItemClickListener)
                        setOnDetailButtonClickListener(onMenuItemDetailClickListener)
                    }
                    .also { newAdapter ->
                        newAdapter.submitList(it.value)
                    }
            }
        }
        super.submitList(map.toList())
    }
}
