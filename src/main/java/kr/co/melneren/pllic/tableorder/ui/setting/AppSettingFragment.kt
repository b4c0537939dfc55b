/*
 * Binds the app settings screen to a SettingViewModel shared across the settings navigation graph.
 * Each of the three time spinners uses its enum's values array as both adapter data and lookup
 * table: observed values move the selection by index, and user picks are written back by position.
 * Each on/off row toggles view-model state on click, while its switch only mirrors the observed
 * value. The payment toggle is gated by the VAN type name and shows a warning dialog instead when
 * that type is unknown or not in the accepted list.
 */
package kr.co.melneren.pllic.tableorder.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.databinding.FragmentSettingAppBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseFragment
import kr.co.melneren.pllic.tableorder.ui.setting.adapter.AutoReturnTimeSpinnerAdapter
import kr.co.melneren.pllic.tableorder.ui.setting.dialogFactory.AppSettingDialogFactory

@AndroidEntryPoint
class AppSettingFragment : Hilt_AppSettingFragment<FragmentSettingAppBinding>() {

    // 설정 내비게이션 그래프 범위에서 공유되는 ViewModel
    override val viewModel: SettingViewModel by hiltNavGraphViewModels(R.id.setting_nav_graph)

    /**
     * Built lazily, so the dialog factory is only created the first time a payment warning is
     * needed; it is given this fragment.
     */
    private val dialogFactory by lazy {
        AppSettingDialogFactory(this)
    }

    /**
     * Passes false for attachToParent because the fragment framework attaches the returned root
     * view itself.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingAppBinding =
        FragmentSettingAppBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            // 메뉴 화면 자동 복귀 시간 스피너
            menuScreenAutoReturnTimeSettingSpinner.run {
                // One values array feeds the adapter, the index lookup in the observer and the
                // position lookup in the listener, so spinner positions and enum entries stay
                // aligned; reordering the enum reorders the spinner.
                SettingViewModel.MenuScreenAutoReturnTime.values().also { values ->
                    val adapter = AutoReturnTimeSpinnerAdapter(
                        requireContext(),
                        R.layout.item_component_setting_spinner,
                        values
                    )

                    // The adapter is set before the observer is registered, so setSelection has
                    // items to index into.
                    this.adapter = adapter

                    /** [SettingViewModel]의 값이 변할때 해당 값의 Index로 [adapter] 선택 **/
                    viewModel.menuScreenAutoReturnTime.observeT { _, it ->
                        this.setSelection(values.indexOf(it))
                    }

                    // Writes the chosen entry back by position, e.g. position 2 stores values[2];
                    // an empty selection is ignored and leaves the stored value unchanged.
                    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            viewModel.setMenuScreenAutoReturnTime(values[position])
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
            }
            // 주문내역 화면 자동 복귀 시간 스피너
            orderHistoryScreenAutoReturnTimeSettingSpinner.run {
                // Same pattern as the menu spinner, with the order-history enum and its setter.
                SettingViewModel.OrderHistoryScreenAutoReturnTime.values().also { values ->
                    val adapter = AutoReturnTimeSpinnerAdapter(
                        requireContext(),
                        R.layout.item_component_setting_spinner,
                        values
                    )

                    this.adapter = adapter

                    /** [SettingViewModel]의 값이 변할때 해당 값의 Index로 [adapter] 선택 **/
                    viewModel.orderHistoryScreenAutoReturnTime.observeT { _, it ->
                        this.setSelection(values.indexOf(it))
                    }

                    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            viewModel.setOrderHistoryScreenAutoReturnTime(values[position])
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
            }
            // 스크린 세이버 동작 타이머 스피너
            screenSaverTimerSettingSpinner.run {
                // Reuses the auto-return spinner adapter for the ScreenSaverTime entries.
                SettingViewModel.ScreenSaverTime.values().also { values ->
                    val adapter = AutoReturnTimeSpinnerAdapter(
                        requireContext(),
                        R.layout.item_component_setting_spinner,
                        values
                    )

                    this.adapter = adapter

                    viewModel.screenSaverTime.observeT { _, it ->
                        this.setSelection(values.indexOf(it))
                    }

                    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            viewModel.setScreenSaverTime(values[position])
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
            }
            // 토크앤프레젠트 기능 사용 / 미사용 설정 버튼
            useTalkAndPresentFunctionSettingLayout.setOnClickListener {
                viewModel.toggleUseTalkAndPresentFunctionState()
            }
            // The switch is only written from observed state; taps are handled by the row layout's
            // listener above, which asks the view model to toggle.
            viewModel.useTalkAndPresentFunction.observeT { _, it ->
                useTalkAndPresentFunctionSettingSwitch.isChecked = it
            }
            // 직원호출 기능 사용 / 미사용 설정 버튼
            useServiceCallFunctionSettingLayout.setOnClickListener {
                viewModel.toggleUseServiceCallFunctionState()
            }
            viewModel.useServiceCallFunction.observeT { _, it ->
                useServiceCallFunctionSettingSwitch.isChecked = it
            }
            // 결제 기능 사용 / 미사용 설정 버튼
            usePaymentFunctionSettingLayout.setOnClickListener {
                // Resolves the stored VAN type name on every tap. Only the seven listed types
                // toggle payment, e.g. a name resolving to KCP flips the flag. NONE gets the
                // unknown-type warning, and any other entry gets the unsupported-type warning;
                // both dialogs receive the raw name.
                when(PaymentManager.VanType.typeNameOf(viewModel.getVanTypeName())) {
                    PaymentManager.VanType.NONE -> dialogFactory.unknownVanTypeWarning(viewModel.getVanTypeName()).show()
                    PaymentManager.VanType.NICE,
                    PaymentManager.VanType.KIS,
                    PaymentManager.VanType.KICC,
                    PaymentManager.VanType.SMARTRO,
                    PaymentManager.VanType.KOVAN,
                    PaymentManager.VanType.JT_NET,
                    PaymentManager.VanType.KCP -> viewModel.toggleUsePaymentFunctionState()
                    else -> dialogFactory.unsupportedVanTypeWarning(viewModel.getVanTypeName()).show()
                }

            }
            viewModel.usePaymentFunction.observeT { _, it ->
                usePaymentFunctionSettingSwitch.isChecked = it
            }
            // 주문 시 인원 수 작성 기능 사용 / 미사용 설정 버튼
            useInputNumberOfGuestsSettingLayout.setOnClickListener {
                viewModel.toggleUseInputNumberOfGuests()
            }
            // The guest-count setting is an Int where -1 means off; any value from 0 up checks the
            // switch, e.g. 0 is checked and -1 is not.
            viewModel.useInputNumberOfGuests.observeT { _, it ->
                useInputNumberOfGuestsSettingSwitch.isChecked = it > -1
            }

            // Finishes the hosting activity itself rather than just leaving this fragment.
            exitAppButton.setOnClickListener {
                requireActivity().finish()
            }
        }

        // Subscribes to the view model's one-off events after all the views above are bound.
        viewModel.viewEvent.observeViewEvent()
    }
}
