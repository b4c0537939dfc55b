/*
 * A settings page whose one interaction is a tap on the payment result log entry, which opens
 * logPaymentResultFragment. It keeps no state, so it uses an empty view model.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.databinding.FragmentLogBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseFragment
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

class LogFragment : BaseFragment<FragmentLogBinding>() {
    override val viewModel: BaseViewModel.EmptyViewModel by viewModels()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLogBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.paymentResultLog.setOnClickListener {
            // Navigation is handled by the grandparent fragment's NavController
            parentFragment?.parentFragment?.let {
                NavHostFragment.findNavController(it)
                    .navigate(R.id.logPaymentResultFragment)
            }
        }
    }
}
