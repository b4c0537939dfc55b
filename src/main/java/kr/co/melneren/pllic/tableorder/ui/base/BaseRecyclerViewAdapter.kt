/*
 * Base for RecyclerView adapters that keep their own item list and replace it wholesale.
 * Subclasses inflate a binding per view type; submitNewData swaps the contents and sends range
 * notifications instead of computing a diff.
 */
package kr.co.melneren.pllic.tableorder.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding>(
    dataSet: List<T> = listOf(),
) : RecyclerView.Adapter<BaseRecyclerViewAdapter<T, VB>.ViewHolder>() {

    /**
     * Copied into a new list, so later changes to the caller's list do not reach the adapter.
     */
    private val _items: MutableList<T> = dataSet.toMutableList()
    val items: List<T> get() = _items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateViewHolderLayout(inflater, parent, viewType)

        return ViewHolder(binding)
    }

    /**
     * Counts the internal copy, which changes only through submitNewData.
     */
    override fun getItemCount() = items.size

    open fun submitNewData(newDataSet: Collection<T>) {
        // Rows both lists have are changed, the rest inserted or removed; e.g. 5 old and 3 new
        // items change 0 to 3 and remove 3 to 5.
        val oldSize = _items.size

        _items.clear()
        _items.addAll(newDataSet)

        notifyItemRangeChanged(0, minOf(oldSize, _items.size))
        // Equal sizes take the removal branch with a count of zero, so only the change notice has
        // effect.
        if (_items.size > oldSize) notifyItemRangeInserted(oldSize, _items.size - oldSize)
        else notifyItemRangeRemoved(_items.size, oldSize - _items.size)
    }

    abstract fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    inner class ViewHolder(binding: VB) : BindingViewHolder<VB>(binding)
}
