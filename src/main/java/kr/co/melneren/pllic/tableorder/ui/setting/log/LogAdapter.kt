/*
 * Shows a list of PaymentResult records through BaseListAdapter, one ItemComponentLogBinding row
 * per payment, and passes a row's button tap to the listener given by the caller. The diff
 * callback treats the approval number as a row's identity and rebinds a row when its object is no
 * longer equal.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.log

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentLogBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

class LogAdapter(
    private val onButtonClickListener: (PaymentResult) -> Unit
) : BaseListAdapter<PaymentResult, ItemComponentLogBinding>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<PaymentResult>() {
            override fun areItemsTheSame(
                oldItem: PaymentResult,
                newItem: PaymentResult
            ): Boolean {
                // Two results with the same approval number count as one row, so a change to other
                // fields of that approval updates the row in place rather than removing and
                // reinserting it.
                return oldItem.approvalNumber == newItem.approvalNumber
            }

            override fun areContentsTheSame(
                oldItem: PaymentResult,
                newItem: PaymentResult
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun inflateViewHolderLayout(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemComponentLogBinding {
        // The parent is passed only for layout parameters; RecyclerView attaches the row itself.
        return ItemComponentLogBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val result = currentList[holder.bindingAdapterPosition]
        with(holder.binding) {
            date.text = result.approvalDate
            time.text = result.approvalTime
            cardName.text = result.cardName
            cardNumber.text = result.cardNumber
            cost.text = result.cost.toMoneyForm()
            approvalCode.text = result.approvalNumber
            // The lambda captures the result bound at this moment, and a later rebind replaces it.
            button.setOnClickListener { onButtonClickListener(result) }
        }
    }
}
