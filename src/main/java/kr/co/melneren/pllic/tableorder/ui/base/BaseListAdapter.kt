/*
 * Base for ListAdapter lists whose rows use view bindings. Subclasses inflate a binding per view
 * type, onCreateViewHolder wraps it in the inner ViewHolder, and the DiffUtil callback passed in
 * decides how submitted lists change.
 */
package kr.co.melneren.pllic.tableorder.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<T, VB : ViewBinding>(diffUtil: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseListAdapter<T, VB>.ViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateViewHolderLayout(inflater, parent, viewType)

        return ViewHolder(binding)
    }

    abstract fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): VB

    /**
     * Inner, so each holder keeps a reference to its adapter instance.
     */
    inner class ViewHolder(binding: VB) : BindingViewHolder<VB>(binding)
}
