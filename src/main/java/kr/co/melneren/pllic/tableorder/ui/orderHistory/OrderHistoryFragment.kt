/*
 * Shows the order history screen, where a summary list and a detail list are swapped by one toggle
 * button, along with the total cost and an auto-return countdown. All content comes from view
 * model values observed here. The mode value picks which group is visible. The order history value
 * fills both lists and the total. The timer value either updates a speech bubble or leaves the
 * screen. Touches on the detector view restart that timer, and the close button navigates up.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.FragmentOrderHistoryBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.orderHistory.adapter.DetailOrderHistoryAdapters
import kr.co.melneren.pllic.tableorder.ui.orderHistory.adapter.SummaryOrderHistoryAdapter

@AndroidEntryPoint
class OrderHistoryFragment : Hilt_OrderHistoryFragment<FragmentOrderHistoryBinding>() {

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderHistoryBinding =
        FragmentOrderHistoryBinding.inflate(inflater, container, false)

    /**
     * Scoped to this fragment by viewModels(), so the history, mode and timer live as long as this
     * fragment's view model store.
     */
    override val viewModel: OrderHistoryViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            navigate(Navigate.up())
        }

        // Returning false means the touch is not consumed here; the listener only restarts the
        // countdown.
        binding.touchEventDetector.setOnTouchListener { v, event ->
            viewModel.resetTimer()
            false
        }

        // Children are clipped to the layout's outline, so list content follows the background's
        // shape.
        binding.layOrderHistory.clipToOutline = true

        // Each mode change replaces the toggle button's listener, so one click always switches to
        // the opposite mode; other mode values leave the screen unchanged.
        viewModel.mode.observeT { _, it ->
            when(it){
                OrderHistoryViewModel.Mode.Summery -> {
                    binding.summaryDetailButton.setOnClickListener {
                        viewModel.changeMode(OrderHistoryViewModel.Mode.Detail)
                    }
                    binding.detailGroup.visibility = View.GONE
                    binding.summaryGroup.visibility = View.VISIBLE
                    binding.summaryDetailButton.text = getString(R.string.showDetail)
                }
                OrderHistoryViewModel.Mode.Detail -> {
                    binding.summaryDetailButton.setOnClickListener {
                        viewModel.changeMode(OrderHistoryViewModel.Mode.Summery)
                    }
                    binding.summaryGroup.visibility = View.GONE
                    binding.detailGroup.visibility = View.VISIBLE
                    binding.summaryDetailButton.text = getString(R.string.showSummary)
                }
                else -> {}
            }
        }

        viewModel.orderHistory.observeT { _, orderHistory ->
            if(orderHistory.isEmpty){
                binding.emptyDataText.visibility = View.VISIBLE
                return@observeT
            }

            binding.emptyDataText.visibility = View.GONE

            // Both adapters and layout managers are rebuilt from the new data on every emission.
            binding.summaryList.adapter = SummaryOrderHistoryAdapter(orderHistory.summary)
            binding.summaryList.layoutManager = LinearLayoutManager(requireContext())

            binding.detailList.adapter = DetailOrderHistoryAdapters.MainAdapter(orderHistory.detail)
            binding.detailList.layoutManager = LinearLayoutManager(requireContext())

            binding.totalCost.text = orderHistory.totalCost.toMoneyForm()
        }

        // Toasts from the view model, e.g. a failed bill request.
        viewModel.viewEvent.observeViewEvent()

        // A negative counter means the timer ran out: return to the previous screen
        viewModel.autoReturnTimer.observeT { _, it ->
            if(it >= 0){
                // The counter part is set in the bold font, and the bubble sentence follows it in
                // the default style.
                val bubbleText = SpannableStringBuilder()

                val counterText = getString(R.string.secondCounter, it)
                bubbleText.append(counterText.setFont(requireContext(), R.font.pretendard_bold))
                bubbleText.append(getString(R.string.autoReturnTimerSpeechBubbleText))

                // SpannedString takes an immutable snapshot of the builder with its spans.
                binding.autoReturnTimerText.text = SpannedString(bubbleText)
            }else{
                navigate(Navigate.up())
            }
        }
    }
}
