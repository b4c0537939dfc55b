/*
 * Builds the home screen from view-model state. Wi-Fi and battery status streams swap the status
 * icons, and optional sections show or hide by flags. The Wi-Fi and notice buttons open dialogs
 * only when there is text to show. The order, service-call, history, present and talk tiles either
 * navigate or show a warning, depending on whether a table is selected. A screen saver view is
 * shown from view-model info, hidden on tap, and shown again when the idle timer reports a
 * negative value. All wiring happens in initView.
 */
package kr.co.melneren.pllic.tableorder.ui.home

import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.DataNotifier.BatteryStatus
import kr.co.melneren.pllic.tableorder.core.DataNotifier.WifiStatus
import kr.co.melneren.pllic.tableorder.core.util.setOnMultipleClickEvent
import kr.co.melneren.pllic.tableorder.databinding.FragmentHomeBinding
import kr.co.melneren.pllic.tableorder.ui.MainActivity
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.home.dialogFactory.HomeDialogFactory

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    override val viewModel: HomeViewModel by viewModels()
    /**
     * Lazy, so the factory is built on first use, when the first dialog is requested.
     */
    private val dialogFactory by lazy { HomeDialogFactory(this, viewModel) }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        observeT(viewModel.wifiStatus) { wifiLevel ->
            binding.wifiImage.setImageResource(when (wifiLevel) {
                WifiStatus.NO_WIFI -> R.drawable.ic_no_wifi
                WifiStatus.LEVEL_1 -> R.drawable.ic_wifi_1
                WifiStatus.LEVEL_2 -> R.drawable.ic_wifi_2
                WifiStatus.LEVEL_3 -> R.drawable.ic_wifi_3
            })
        }
        observeT(viewModel.batteryStatus) { batteryStatus ->
            val (imageResId, colorResId) = when (batteryStatus) {
                BatteryStatus.LEVEL_0 -> Pair(R.drawable.battery_0, R.color.bg_orange000)
                BatteryStatus.LEVEL_1 -> Pair(R.drawable.battery_1, R.color.bg_orange000)
                BatteryStatus.LEVEL_2 -> Pair(R.drawable.battery_2, R.color.bg_grey000)
                BatteryStatus.LEVEL_3 -> Pair(R.drawable.battery_3, R.color.bg_grey000)
                BatteryStatus.LEVEL_4 -> Pair(R.drawable.battery_4, R.color.bg_grey000)
                BatteryStatus.LEVEL_5 -> Pair(R.drawable.battery_5, R.color.bg_grey000)
                BatteryStatus.LEVEL_6 -> Pair(R.drawable.battery_6, R.color.bg_grey000)
                BatteryStatus.LEVEL_7 -> Pair(R.drawable.battery_7, R.color.bg_grey000)
                BatteryStatus.LEVEL_8 -> Pair(R.drawable.battery_8, R.color.bg_grey000)
                BatteryStatus.LEVEL_9 -> Pair(R.drawable.battery_9, R.color.bg_grey000)
                BatteryStatus.CHARGING -> Pair(R.drawable.battery_drawable, R.color.bg_purple001)
            }
            binding.batteryImage.apply {
                setImageResource(imageResId)
                imageTintList = ColorStateList.valueOf(getColor(colorResId))
                (drawable as? AnimationDrawable)?.start()
            }
        }

        // Tapping the Wi-Fi icon five times opens the auth dialog
        binding.wifiImage.setOnMultipleClickEvent(lifecycleScope, 5) {
            (requireActivity() as MainActivity).showAuthDialog()
        }

        // These flags are read once here, not observed, so a later change is not reflected until
        // the view is rebuilt.
        binding.layServiceCall.isVisible = viewModel.useServiceCallFunction
        binding.talkAndPresentGroup.isVisible = viewModel.useTalkAndPresentFunction

        doOnceOnNotNull(viewModel.wifiInfo) { (ssid, password) ->
            if (ssid.isNullOrBlank()) {
                binding.wifiButton.visibility = View.GONE
                binding.wifiButton.setOnClickListener(null)
            } else {
                binding.wifiButton.visibility = View.VISIBLE
                binding.wifiButton.setOnClickListener {
                    dialogFactory.wifiDialog(ssid, password).show()
                }
            }
        }

        // Each emission replaces all five click listeners, so the tiles always follow the latest
        // selection; with no table, every tile opens the same warning dialog instead of
        // navigating.
        observeT(viewModel.selectedTable) { selectedTable ->
            if (selectedTable != null) {
                binding.tableNameGroup.visibility = View.VISIBLE
                binding.tvTableName.text = selectedTable.name
                binding.layOrder.setOnClickListener { navigate(Navigate.to(R.id.actionHomeToMenuList)) }
                binding.layServiceCall.setOnClickListener { navigate(Navigate.to(R.id.actionHomeToServiceCall)) }
                binding.layOrderHistory.setOnClickListener { navigate(Navigate.to(R.id.actionHomeToOrderHistory)) }
                // Present and talk open the same table-select destination and differ only in the
                // selectType bundle value.
                binding.layPresent.setOnClickListener { navigate(Navigate.to(R.id.actionHomeToTableSelect, bundleOf("selectType" to "typePresent"))) }
                binding.layTalk.setOnClickListener { navigate(Navigate.to(R.id.actionHomeToTableSelect, bundleOf("selectType" to "typeTalk"))) }
            } else {
                binding.tableNameGroup.visibility = View.GONE
                binding.layOrder.setOnClickListener { dialogFactory.noTableSelectedWarningDialog().show() }
                binding.layServiceCall.setOnClickListener { dialogFactory.noTableSelectedWarningDialog().show() }
                binding.layOrderHistory.setOnClickListener { dialogFactory.noTableSelectedWarningDialog().show() }
                binding.layPresent.setOnClickListener { dialogFactory.noTableSelectedWarningDialog().show() }
                binding.layTalk.setOnClickListener { dialogFactory.noTableSelectedWarningDialog().show() }
            }
        }

        observeT(viewModel.getNoticeInfo()) { notice ->
            if (notice.isNullOrBlank()) {
                binding.informationButton.visibility = View.GONE
                binding.informationButton.setOnClickListener(null)
            } else {
                binding.informationButton.visibility = View.VISIBLE
                binding.informationButton.setOnClickListener {
                    dialogFactory.noticeDialog(notice).show()
                }
            }
        }

        // The emitted value is ignored; any emission navigates to the setting screen.
        observeT(viewModel.getNeedToInitialize()) {
            navigate(R.id.actionHomeToSetting)
        }

        observeViewEvent(viewModel.viewEvent)

        // Each info emission starts a new coroutine to show the screen saver with that info.
        observeT(viewModel.getScreenSaverInfo()) { info ->
            launch {
                binding.screenSaver.showScreenSaver(info)
            }
        }

        // This local flag is captured by the click listener, so the timer is subscribed to only on
        // the first tap; later taps just hide the view. Without it, each tap would add another
        // observer and repeat the show calls.
        var timerObserved = false
        binding.screenSaver.setOnClickListener {
            binding.screenSaver.hideScreenSaver()
            // Show the screen saver again once the timer reports a negative value
            if (!timerObserved) {
                timerObserved = true
                observeT(viewModel.getScreenSaverTimer()) { idleTime ->
                    idleTime.takeIf { it < 0 }?.let {
                        launch {
                            binding.screenSaver.showScreenSaver()
                        }
                    }
                }
            }
        }
    }
}
