/*
 * Lists the payment results still waiting to be sent and lets the user resend one by tapping it.
 * The rows come only from the view model's logList, so a successful resend shows up as the row
 * vanishing, not through any change made here.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.databinding.FragmentPaymentResultLogBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.base.BaseFragment

@AndroidEntryPoint
class LogPaymentResultFragment : Hilt_LogPaymentResultFragment<FragmentPaymentResultLogBinding>() {

    override val viewModel: LogViewModel by viewModels()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentResultLogBinding {
        // False because the fragment manager attaches the returned view to the container itself.
        return FragmentPaymentResultLogBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each row tap hands its PaymentResult to onClickOneLog.
        val adapter = LogAdapter(::onClickOneLog)
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        binding.closeButton.setOnClickListener {
            navigate(Navigate.up())
        }

        // logList emits the unsent results, and again after each one the POS accepts.
        viewModel.logList.observeT { _, it ->
            adapter.submitList(it)
        }

        viewModel.viewEvent.observeViewEvent()
    }

    private fun onClickOneLog(paymentResult: PaymentResult) {
        // A failed or unanswered send leaves the row in place, so tapping it again simply retries.
        viewModel.retryReportLogToHost(paymentResult)
    }
}
