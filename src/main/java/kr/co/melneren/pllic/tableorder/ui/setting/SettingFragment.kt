/*
 * Shows a settings screen whose side menu of text buttons swaps the destination of a nested
 * NavController hosted in settingDetail. The currently highlighted button is kept in selectedMenu,
 * and setSelectedMenu moves the isSelected flag and the bold font from it to the newly chosen one.
 * initView highlights the connection settings button first, makes the close button navigate up,
 * connects each menu button to its destination and starts observing view events.
 */
package kr.co.melneren.pllic.tableorder.ui.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.databinding.FragmentSettingBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.base.BaseFragment
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    override val viewModel: BaseViewModel.EmptyViewModel by viewModels()
    /**
     * Lazy, so the lookup waits until the binding exists; it is first read inside a menu click
     * handler.
     */
    private val detailNavController: NavController by lazy {
        binding.settingDetail.findNavController()
    }

    /**
     * Starts null, so the first setSelectedMenu call has no previous menu to reset.
     */
    private var selectedMenu: TextView? = null

    // Resets the previous menu to the medium font and marks the new one in bold.
    private fun setSelectedMenu(value: TextView?) {
        selectedMenu?.isSelected = false
        selectedMenu?.text = selectedMenu?.text?.setFont(requireContext(), R.font.pretendard_medium)
        value?.isSelected = true
        value?.text = value?.text?.setFont(requireContext(), R.font.pretendard_bold)
        selectedMenu = value
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSelectedMenu(binding.connectionSettingButton)
        // Clips the layout's children to its outline shape.
        binding.settingLayout.clipToOutline = true

        binding.closeButton.setOnClickListener { navigate(Navigate.up()) }
        setDetailFragment(binding.connectionSettingButton, R.id.connectionSettingFragment)
        setDetailFragment(binding.appSettingButton, R.id.appSettingFragment)
        setDetailFragment(binding.logButton, R.id.logFragment)

        viewModel.viewEvent.observeViewEvent()
    }

    /**
     * Each click restyles the menu before changing the detail destination, keeping the highlight
     * and the shown page in step.
     */
    private fun setDetailFragment(menu: TextView, @IdRes id: Int) {
        menu.setOnClickListener {
            setSelectedMenu(menu)
            detailNavController.navigate(id)
        }
    }
}
