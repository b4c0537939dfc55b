/*
 * Runs the table-order screen. It starts the foreground service, then collects the view model's
 * flows and turns each value into screen state or a dialog. Connection state works together with
 * the fragment reported through setCurrentFragment to decide on the disconnected dialog. Socket
 * packets open or close gift and talk dialogs, or go to the TalkFragment on screen, and POS
 * commands play the pickup sound, restart the task or turn the screen on or off. Every collector
 * runs in lifecycleScope through observe, so all of them stop when the activity is destroyed.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.application.PllicTableOrderService
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor
import kr.co.melneren.pllic.tableorder.databinding.ActivityMainBinding
import kr.co.melneren.pllic.tableorder.ui.setting.SettingFragment
import kr.co.melneren.pllic.tableorder.ui.talk.TalkFragment

/**
 * The only activity. It hosts main_nav_graph, starts the service and shows the dialogs for what
 * the POS and other tables send.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set before the body of onCreate runs, and used only by syncWithPos to fetch menu images.
     */
    @Inject
    lateinit var imageRequester: MenuImageProcessor.Requester

    private val viewModel: MainViewModel by viewModels()
    /**
     * Lazy, so the factory is built on the first dialog request, after the activity and the view
     * model exist.
     */
    private val dialogFactory by lazy { MainDialogFactory(this, viewModel) }
    private lateinit var binding: ActivityMainBinding

    /**
     * Looked up on every access, and valid only after onCreate has set binding.
     */
    private val navController: NavController
        get() = binding.container.getFragment<NavHostFragment>().navController

    private var currentFragment: Fragment? = null
    /**
     * Starts as true so that no disconnected dialog shows before the first connection state
     * arrives.
     */
    private var isPosConnected = true
    /**
     * Non-null exactly while a disconnected dialog is up, which keeps it to one at a time.
     */
    private var posDisconnectedDialog: Dialog? = null
    private var deviceStateDialog: Dialog? = null
    /** Gift dialogs waiting for an answer, by the floor and number of the table that sent them. */
    private val presentRequestDialogs = mutableMapOf<Pair<Int, Int>, Dialog>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every onCreate. If the service is already running, this only delivers another
        // start request, so recreating the activity does not start a second service.
        ContextCompat.startForegroundService(this, Intent(this, PllicTableOrderService::class.java))

        viewModel.socketConnectionState.observe {
            isPosConnected = it
            updatePosDisconnectedDialog()
        }
        viewModel.socketMessage.observe(::onSocketMessage)
        viewModel.posSynchronize.observe { syncWithPos() }
        viewModel.posCommand.observe(::onPosCommand)
        // The old state dialog is always dismissed. If getStateDialog returns null for a state, no
        // dialog is left showing.
        viewModel.deviceState.observe {
            deviceStateDialog?.dismiss()
            deviceStateDialog = dialogFactory.getStateDialog(it)?.apply { show() }
        }
        viewModel.posErrorMessage.observe {
            dialogFactory.posErrorDialog(it).show()
        }
    }

    fun showAuthDialog() {
        dialogFactory.authDialog().show()
    }

    /**
     * Called by every BaseFragment on resume. While a settings screen is shown, the POS
     * disconnected dialog stays away so the server address can be set.
     */
    fun setCurrentFragment(fragment: Fragment) {
        currentFragment = fragment
        updatePosDisconnectedDialog()
    }

    fun goTalkFragment(table: Table) {
        navController.navigate(R.id.talkFragment, bundleOf(TalkFragment.TABLE_KEY to table))
    }

    fun goSettingFragment() {
        navController.navigate(R.id.settingFragment)
    }

    private fun updatePosDisconnectedDialog() {
        // Walks from the current fragment up through its parents, so a child fragment inside
        // SettingFragment also counts. With no current fragment the sequence is empty and the
        // result is false.
        val isSettingShown = generateSequence(currentFragment) { it.parentFragment }.any { it is SettingFragment }
        // Example: a disconnection on the menu screen shows one dialog. Opening settings or
        // reconnecting dismisses it and resets the field, so the next disconnection builds a new
        // one.
        if (!isPosConnected && !isSettingShown) {
            if (posDisconnectedDialog == null) {
                posDisconnectedDialog = dialogFactory.posDisconnectedDialog().apply { show() }
            }
        } else {
            posDisconnectedDialog?.dismiss()
            posDisconnectedDialog = null
        }
    }

    private fun onSocketMessage(packet: PllicTableOrderPacket) {
        when (packet) {
            is PllicTableOrderPacket.RequestPresent -> {
                // put returns the dialog already stored for that floor and number, and that dialog
                // is dismissed. So if table 2-5 asks twice, only the newest dialog stays open.
                presentRequestDialogs.put(
                    packet.table.floor to packet.table.number,
                    dialogFactory.presentRequestArrivedDialog(packet.table, packet.menuList).apply { show() }
                )?.dismiss()
            }
            is PllicTableOrderPacket.NotifyPresentCancel -> {
                // A cancel with no pending dialog still shows the cancel notice.
                presentRequestDialogs.remove(packet.table.floor to packet.table.number)?.dismiss()
                dialogFactory.presentRequestCanceledDialog(packet.table).show()
            }
            is PllicTableOrderPacket.RequestTalk -> dialogFactory.talkRequestArrivedDialog(packet.table).show()
            // Talk messages and exits go to the talk screen shown; responses are taken by the requests waiting for them.
            is PllicTableOrderPacket.TalkMessage, is PllicTableOrderPacket.TalkExit ->
                (currentFragment as? TalkFragment)?.processTalkMessagePacket(packet)
            else -> {}
        }
    }

    private fun onPosCommand(command: DataNotifier.PosCommand) {
        when (command) {
            DataNotifier.PosCommand.PICKUP_REQUEST -> {
                viewModel.playPickUpSound()
                dialogFactory.pickUpDialog().show()
            }
            // Rebooting the device needs device-owner rights; the app restarts its own task.
            DataNotifier.PosCommand.REBOOT_DEVICE -> startActivity(Intent.makeRestartActivityTask(componentName))
            DataNotifier.PosCommand.SCREEN_OFF -> setScreenOn(false)
            DataNotifier.PosCommand.SCREEN_ON -> setScreenOn(true)
            // State changes arrive through deviceState.
            else -> {}
        }
    }

    private fun setScreenOn(isOn: Boolean) {
        // The changed attributes are assigned back so the window applies them.
        // BRIGHTNESS_OVERRIDE_OFF darkens the panel, and NONE hands brightness back to the user's
        // setting.
        window.attributes = window.attributes.also {
            it.screenBrightness = if (isOn) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            } else {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF
            }
        }
        if (isOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            // Without the flag, the system display timeout applies again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun syncWithPos() {
        // The progress dialog is dismissed on both success and failure, and the last update time
        // is stored only on success.
        val downloadDialog = dialogFactory.dataDownloadDialog().apply { show() }
        viewModel.syncWithPos(
            requester = { imageRequester.requestImages(it) },
            onSuccess = {
                downloadDialog.dismiss()
                viewModel.setLastDBUpdateTime()
                dialogFactory.syncSuccessDialog().show()
            },
            onFail = {
                downloadDialog.dismiss()
                dialogFactory.syncFailDialog(it).show()
            }
        )
    }

    /**
     * Each call launches a collector on the UI dispatcher. lifecycleScope cancels it on destroy,
     * so collection stops with the activity.
     */
    private fun <T> Flow<T>.observe(observer: (T) -> Unit): Job =
        lifecycleScope.launch(BaseCoroutine.ui) {
            collect { observer(it) }
        }
}
