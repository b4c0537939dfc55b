/*
 * Shows the device's connection settings: device IP, server IP, selected table, app version and
 * last database update time. Each value comes from an observed stream on a SettingViewModel, and
 * each row's click opens a dialog, moves to table selection, launches a remote support app or
 * starts a sync. The view model is shared by the whole setting navigation graph. The dialog
 * factory is built from this fragment and that same view model.
 */
package kr.co.melneren.pllic.tableorder.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kr.co.melneren.pllic.tableorder.BuildConfig
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor
import kr.co.melneren.pllic.tableorder.core.util.setOnClickEvent
import kr.co.melneren.pllic.tableorder.databinding.FragmentSettingConnectionBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseFragment
import kr.co.melneren.pllic.tableorder.ui.setting.dialogFactory.ConnectionSettingDialogFactory

@AndroidEntryPoint
class ConnectionSettingFragment : Hilt_ConnectionSettingFragment<FragmentSettingConnectionBinding>() {

    @Inject
    lateinit var imageRequester: MenuImageProcessor.Requester

    /**
     * Scoped to setting_nav_graph, so every fragment in that graph gets the same SettingViewModel
     * instance and sees the same values.
     */
    override val viewModel by hiltNavGraphViewModels<SettingViewModel>(R.id.setting_nav_graph)
    /**
     * Created on first dialog request rather than when the fragment is constructed.
     */
    private val dialogFactory by lazy { ConnectionSettingDialogFactory(this, viewModel) }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingConnectionBinding {
        return FragmentSettingConnectionBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {

        viewModel.deviceIPAddress.observeT { _, it ->
            binding.deviceIPAddressText.setText(it ?: getString(R.string.notExist))
            // Device IP up to and including its last dot
            it?.dropLastWhile { it != '.' }.also { prefix ->
                binding.serverIPAddressSettingLayout.setOnClickListener {
                    dialogFactory.serverIPInputDialog(prefix).show()
                }
            }
        }

        viewModel.serverIPAddress.observeT { _, it ->

            binding.serverIPAddressText.setText(it ?: getString(R.string.noServerIPWarning))
        }

        viewModel.selectedTable.observeT { _, it ->
            if (it == null) {
                binding.tableNameText.setText(getString(R.string.noTableSelected))
                binding.tableNumberText.setText(getString(R.string.selectTableWarning))
            } else {
                binding.tableNameText.setText(it.name)
                binding.tableNumberText.setText(it.number.toString())
            }
        }
        binding.appVersionText.setText(BuildConfig.VERSION_NAME)

        with(binding) {

            tableNumberSettingLayout.setOnClickListener {
                // Navigation goes through the grandparent fragment's nav controller; if either
                // parent is missing, the click does nothing.
                parentFragment?.parentFragment?.let {
                    NavHostFragment.findNavController(it).navigate(
                        R.id.tableSelectFragment,
                        bundleOf("selectType" to "typeSetting")
                    )
                }
            }
            updateDBLayout.setOnClickEvent {
                syncWithPos()
            }
            remoteSupportLayout.setOnClickEvent {
                // getLaunchIntentForPackage returns null when the app isn't installed, and the
                // elvis branch then shows the not-installed warning instead.
                requireContext()
                    .packageManager
                    .getLaunchIntentForPackage("com.seetrol.seetrolask")
                    ?.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    ?.also {
                        startActivity(it)
                    }
                    ?: dialogFactory.notInstalledWarningDialog().show()
            }
            versionLayout.setOnClickListener {
                dialogFactory.updateDialog().show()
            }
        }
        viewModel.lastDBUpdateTime.observeT { _, it ->
            binding.lastUpdateDBTimeText.setText(it)
        }
        viewModel.viewEvent.observeViewEvent()

    }

    /**
     * Returns the view model's Job so callers can wait on or cancel the sync.
     */
    fun syncWithPos(): Job = viewModel.syncWithPos()
}
