/*
 * Shows a service-call screen with a wrapping grid of service menu items, a list of selected items
 * with count controls, and buttons that either call staff or send the selected items as an order.
 * initView builds both lists, forwards clicks to ServiceCallViewModel, and redraws from the view
 * model's observed values. The grid adapter is rebuilt on each menuData emission and shared with
 * the deselection observer through a local variable. Each network request is wrapped in a loading
 * dialog that either callback dismisses after showing its result dialog. An auto-return countdown
 * shows the seconds left and navigates up when it runs out.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.core.util.setVerticalItemDivider
import kr.co.melneren.pllic.tableorder.databinding.FragmentServiceCallBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.adapter.SelectedServiceMenuListAdapter
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.adapter.ServiceMenuListAdapter
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.dialogFactory.ServiceCallDialogFactory

@AndroidEntryPoint
class ServiceCallFragment : Hilt_ServiceCallFragment<FragmentServiceCallBinding>() {

    override val viewModel: ServiceCallViewModel by viewModels()
    private val dialogFactory: ServiceCallDialogFactory by lazy { ServiceCallDialogFactory(this, viewModel) }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentServiceCallBinding {
        // Passes false for attachToParent because the fragment system adds the returned root view
        // to the container itself.
        return FragmentServiceCallBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Kept outside the observers so deselection events reach whichever adapter menuData built
        // last; until the first emission it is null, and the safe call drops those events.
        var menuListAdapter: ServiceMenuListAdapter? = null
        binding.listServiceMenu.also {
            // Flex start alignment with wrapping lets menu items of different widths flow into
            // rows.
            it.layoutManager = FlexboxLayoutManager(requireContext()).apply {
                alignItems = AlignItems.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            it.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
                setOrientation(FlexboxItemDecoration.BOTH)
                setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.service_call_decorator))
            })
        }
        // Each emission builds a fresh adapter and swaps it in; tapping an item adds it to the
        // selection through the view model.
        viewModel.menuData.observeT { _, menuList ->
            menuListAdapter = ServiceMenuListAdapter(menuList).apply {
                setOnItemClickListener { data -> viewModel.addMenu(data) }
            }
            binding.listServiceMenu.also { it.adapter = menuListAdapter }
        }
        viewModel.menuDeselectedNotifier.observeT { _, deselectedMenuCode ->
            menuListAdapter?.deselectMenu(deselectedMenuCode)
        }

        val selectedMenuListAdapter = SelectedServiceMenuListAdapter().apply {
            // Both count buttons go through plusCount with a delta of 1 or -1 for the row's
            // position.
            setOnCountUpButtonClickListener { position -> viewModel.plusCount(position, 1) }
            setOnCountDownButtonClickListener { position -> viewModel.plusCount(position, -1) }
            setOnRemoveButtonClickListener { position -> viewModel.removeSelectedMenu(position) }
        }
        binding.selectedMenuList.also {
            it.layoutManager = LinearLayoutManager(requireContext()).apply {
                // Together these draw position 0 at the bottom and each later position above the
                // previous one, anchored to the bottom edge.
                reverseLayout = true
                stackFromEnd = true
            }
            it.adapter = selectedMenuListAdapter
            // With no animator, the notifyItemChanged calls made for count changes redraw the row
            // in place with no change animation.
            it.itemAnimator = null
            it.setVerticalItemDivider(
                1,
                getColor(R.color.bg_grey006)
            )
        }

        binding.closeButton.setOnClickListener {
            navigate(Navigate.up())
        }
        binding.callServerButton.setOnClickListener {
            // A new loading dialog is made for each press and shown before the request starts.
            val loadingDialog = dialogFactory.loadingDialog()
            loadingDialog.show()
            viewModel.callServer(
                onSuccess = {
                    dialogFactory.callServerSucceedDialog().show()
                    loadingDialog.dismiss()
                },
                onFail = { errorMsg ->
                    dialogFactory.callServerFailedDialog(errorMsg).show()
                    loadingDialog.dismiss()
                }
            )
        }
        binding.requestButton.setOnClickListener {
            val loadingDialog = dialogFactory.loadingDialog()
            loadingDialog.show()
            viewModel.requestOrder(
                onSuccess = {
                    dialogFactory.orderSucceedDialog().show()
                    loadingDialog.dismiss()
                },
                onFail = { errorMsg ->
                    dialogFactory.orderFailedDialog(errorMsg).show()
                    loadingDialog.dismiss()
                }
            )
        }

        // Any touch restarts the auto-return countdown.
        binding.touchEventDetector.setOnTouchListener { _, _ ->
            viewModel.resetTimer()
            // 이벤트를 소비하지 않고 계속 전달하기 위해 false 로 반환
            false
        }

        // /////////////////////////////////////////////////////////////////////////////////////////////////////////
        // ViewModel 데이터 관찰
        // - SelectedServiceMenuList
        // /////////////////////////////////////////////////////////////////////////////////////////////////////////

        viewModel.selectedMenuList.observeT { _, selectedServiceMenuList ->
            selectedMenuListAdapter.submitList(selectedServiceMenuList)
        }
        // A count change arrives as a single position, so only that row is rebound instead of the
        // whole list being resubmitted.
        viewModel.selectedMenuCountChangeNotifier.observeT { _, position ->
            selectedMenuListAdapter.notifyItemChanged(position)
        }

        // /////////////////////////////////////////////////////////////////////////////////////////////////////////
        // ViewModel 데이터 관찰
        // - AutoReturnTimer
        // /////////////////////////////////////////////////////////////////////////////////////////////////////////

        viewModel.autoReturnTimer.observeT { _, secondsLeft ->
            if (secondsLeft == null || secondsLeft <= -2) {
                // Null or values of -2 and below hide the timer text.
                binding.autoReturnTimerText.text = null
            } else if (secondsLeft >= 0) {
                // For zero or more, e.g. 5, the formatted seconds string is set in the bold font
                // and followed by the speech-bubble text.
                binding.autoReturnTimerText.text = SpannedString(SpannableStringBuilder().also { text ->
                    text.append(getString(R.string.secondCounter, secondsLeft).setFont(requireContext(), R.font.pretendard_bold))
                    text.append(getString(R.string.autoReturnTimerSpeechBubbleText))
                })
            } else {
                // Any other value, which for an integer count is only -1, means the countdown
                // expired, so the screen closes the same way as the close button.
                navigate(Navigate.up())
            }
        }
    }
}
