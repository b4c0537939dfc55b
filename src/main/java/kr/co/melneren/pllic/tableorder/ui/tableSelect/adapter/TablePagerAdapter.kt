/*
 * Feeds a pager with one page per floor, each page a five-column grid of that floor's tables. Data
 * must arrive through submitMap. It builds one inner TableListAdapter per floor key, stores it in
 * adapterMap under the floor number, and then hands the keys to the base adapter. Binding a page
 * only attaches the stored adapter. All inner adapters share currentSelectedTable, so choosing a
 * table clears the highlight of the previous choice, even on another page, before the table
 * listener is told.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTabPagerBinding
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTableListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseRecyclerViewAdapter

class TablePagerAdapter : BaseRecyclerViewAdapter<Floor, ItemComponentTabPagerBinding>() {

    /**
     * Shared by every page's adapter, and matched by floor and number rather than by object
     * identity.
     */
    private var currentSelectedTable: Table? = null
    /**
     * Keyed by Floor.floor, so a later map entry with the same floor number replaces the earlier
     * adapter.
     */
    private val adapterMap = mutableMapOf<Int, TableListAdapter>()
    private var onTableItemClickListener: ((Table) -> Unit)? = null

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentTabPagerBinding =
        ItemComponentTabPagerBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[holder.bindingAdapterPosition]
        holder.binding.list.apply {
            // With the animator removed, selection changes redraw directly instead of running a
            // change animation.
            itemAnimator = null
            layoutManager = GridLayoutManager(context, TABLE_LINE_ITEM_COUNT)
            // If no adapter is stored for this floor number, the grid gets a null adapter and
            // shows nothing.
            adapter = adapterMap[item.floor]
        }
    }

    fun setOnItemClickListener(listener: (Table) -> Unit) {
        onTableItemClickListener = listener
    }

    fun submitMap(map: Map<Floor, List<Table>>) {
        map.forEach {
            // Each submitMap builds fresh adapters, so the highlighted table survives only through
            // currentSelectedTable.
            adapterMap[it.key.floor] = TableListAdapter(it.value)
        }
        super.submitNewData(map.keys)
    }

    override fun submitNewData(newDataSet: Collection<Floor>) {
        // Direct calls throw, which keeps the page list and adapterMap in step; submitMap reaches
        // the base version through super.
        throw IllegalAccessException("Do not call submitNewData direct. Use submitMap.")
    }

    inner class TableListAdapter(items: List<Table>) :
        BaseRecyclerViewAdapter<Table, ItemComponentTableListBinding>(items) {
        override fun inflateViewHolderLayout(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemComponentTableListBinding =
            ItemComponentTableListBinding.inflate(inflater, parent, false)

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val table = items[holder.bindingAdapterPosition]
            holder.binding.tableItem.apply {
                isSelected =
                    currentSelectedTable != null && currentSelectedTable!!.floor == table.floor && currentSelectedTable!!.number == table.number
                text = table.name
                setOnClickListener {
                    // Both rebinds are only scheduled, so they take effect after
                    // currentSelectedTable is set below, and each cell reads the new value when it
                    // is redrawn.
                    notifyItemChanged(holder.bindingAdapterPosition)
                    currentSelectedTable?.let { t ->
                        adapterMap[t.floor]?.apply {
                            notifyItemChanged(
                                items.indexOf(t)
                            )
                        }
                    }
                    currentSelectedTable = table
                    onTableItemClickListener?.invoke(table)
                }
            }
        }
    }

    companion object {
        /**
         * Number of table columns in each floor's grid.
         */
        private const val TABLE_LINE_ITEM_COUNT = 5
    }
}
