/*
 * Holds a view binding for a RecyclerView row, using its root as itemView.
 */
package kr.co.melneren.pllic.tableorder.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
