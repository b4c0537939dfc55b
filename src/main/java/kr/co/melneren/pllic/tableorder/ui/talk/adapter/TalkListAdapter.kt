/*
 * Shows table-to-table talk messages in a RecyclerView with one layout per message kind: messages
 * from another table, the table's own messages (with a sending spinner), and a shared notice
 * layout for the header and footer rows. The view type is the ordinal of `TalkData.Type`, so
 * inflation and binding both branch on the same enum. The diff callback keys items on time, type
 * and text and compares only the send state. After `setDataObserver` has been called, each
 * insertion either scrolls to position 0 or shows a new-message notice view.
 */
package kr.co.melneren.pllic.tableorder.ui.talk.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.TalkData
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTalkNoticeBinding
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTalkOtherTableBinding
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentTalkOwnTableBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class TalkListAdapter : BaseListAdapter<TalkData, ViewBinding>(diffUtil) {
    private var onItemClickListener: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal doubles as the view type so `inflateViewHolderLayout` can map it back
        // through `entries[viewType]`; reordering the enum changes both sides together.
        return currentList[position].type.ordinal
    }

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return when (TalkData.Type.entries[viewType]) {
            TalkData.Type.OTHER_TABLE -> ItemComponentTalkOtherTableBinding.inflate(
                inflater,
                parent,
                false
            )
            TalkData.Type.OWN_TABLE -> ItemComponentTalkOwnTableBinding.inflate(
                inflater,
                parent,
                false
            )
            // HEADER and FOOTER share one layout, and `onBindViewHolder` picks the string by type.
            TalkData.Type.HEADER, TalkData.Type.FOOTER -> ItemComponentTalkNoticeBinding.inflate(
                inflater,
                parent,
                false
            )
        }
    }

    /**
     * The click listener is set again on every bind and reads the field at click time, so a
     * listener set later still takes effect on views already bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke()
        }

        with(currentList[holder.bindingAdapterPosition]) {
            when (holder.binding) {
                is ItemComponentTalkOtherTableBinding -> holder.binding.message.text =
                    message

                is ItemComponentTalkOwnTableBinding -> holder.binding.apply {
                    message.text = this@with.message
                    // SENDING replaces the background with the loading drawable and starts it as
                    // an AnimationDrawable, and SENT hides the view; any other state leaves the
                    // loading view as it is.
                    when (messageState) {
                        TalkData.State.SENDING -> {
                            loadingView.visibility = View.VISIBLE
                            loadingView.setBackgroundResource(R.drawable.loading_drawable)
                            (loadingView.background as AnimationDrawable).apply {
                                start()
                            }
                        }

                        TalkData.State.SENT -> loadingView.visibility = View.GONE
                        else -> { }
                    }
                }

                is ItemComponentTalkNoticeBinding -> holder.binding.textView.text =
                    if (this@with.type == TalkData.Type.HEADER)
                        holder.itemView.context.getString(R.string.talkListHeader)
                    else
                        holder.itemView.context.getString(R.string.talkListFooter)
            }
        }
    }

    fun setOnItemClickListener(listener: (() -> Unit)?) {
        onItemClickListener = listener
    }

    /**
     * Each call registers another observer, so calling it twice makes every insertion run twice.
     */
    fun setDataObserver(layoutManager: LinearLayoutManager, newDataNotifier: View) {
        registerAdapterDataObserver(
            TalkDataObserver(
                layoutManager,
                newDataNotifier
            )
        )
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<TalkData>() {
            override fun areItemsTheSame(oldItem: TalkData, newItem: TalkData): Boolean {
                // Identity is time, type and message together, so two messages with the same text
                // at the same time and of the same type count as one item.
                return oldItem.time == newItem.time &&
                        oldItem.type == newItem.type &&
                        oldItem.message == newItem.message
            }

            override fun areContentsTheSame(oldItem: TalkData, newItem: TalkData): Boolean {
                // Only the send state is compared: an OWN_TABLE item going from SENDING to SENT is
                // the same item with changed contents, so it is rebound and its spinner is hidden.
                return oldItem.messageState == newItem.messageState
            }
        }
    }

    inner class TalkDataObserver(
        private val layoutManager: LinearLayoutManager,
        private val newDataNotifier: View
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Currently viewing over 1 item
            // If incoming from opponent, show new message notice
            // Or scroll to position 0
            currentList.firstOrNull()?.run {
                when (type) {
                    TalkData.Type.OTHER_TABLE -> {
                        // With index 2 as the first fully visible row, the user is away from
                        // position 0, so the notice appears instead of a jump. `NO_POSITION` (-1)
                        // or 0 leads to a scroll.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 1) {
                            newDataNotifier.visibility = View.VISIBLE
                        } else {
                            layoutManager.scrollToPosition(0)
                        }
                    }

                    TalkData.Type.OWN_TABLE -> layoutManager.scrollToPosition(0)
                    else -> { }
                }
            }
        }
    }
}
