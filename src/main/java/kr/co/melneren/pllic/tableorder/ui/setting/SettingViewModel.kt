/*
 * Backs a settings screen: stored settings and addresses are read as flows from the repository and
 * the notifier, and user choices are written back on background coroutines. Time choices are
 * persisted as plain seconds and mapped back to enum entries, with a default for unknown values.
 * An app update collects a repository flow of progress pairs and a final file, publishes a
 * percentage through a state flow and then launches the installer. The payment and guest-count
 * toggles depend on each other, and a socket-connect callback waits for the first connected state,
 * replacing any earlier wait.
 */
package kr.co.melneren.pllic.tableorder.ui.setting

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope

import java.io.File

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.repository.SettingRepository
import kr.co.melneren.pllic.tableorder.ui.Toast
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class SettingViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: SettingRepository
) : BaseViewModel() {

    /**
     * The single pending wait started by doOnSocketConnected; each new call cancels it, so only
     * the most recent callback can still fire.
     */
    private var doOnSocketConnectJob: Job? = null
    /**
     * Update download percentage, exposed by getUpdateProgress; it is reset to 0 when the download
     * fails or after the file is handed to the installer.
     */
    private val _updateStateFlow = MutableStateFlow(0)

    enum class MenuScreenAutoReturnTime(override val text: String, override val second: Int) :
        AutoReturnTimeValue {
        // OFF is stored as -2, a seconds value no other entry uses, so secondOf maps it back to
        // OFF.
        OFF("끄기", -2),
        THREE_MINUTES("3분", 180),
        TWO_MINUTES("2분", 120),
        ONE_MINUTE("1분", 60);

        companion object {
            /**
             * Looks up the entry whose second matches the stored value; an unknown value such as
             * 90 falls back to THREE_MINUTES.
             */
            fun secondOf(second: Int) =
                values().firstOrNull { it.second == second } ?: THREE_MINUTES
        }
    }

    enum class OrderHistoryScreenAutoReturnTime(override val text: String, override val second: Int) :
        AutoReturnTimeValue {
        THIRTY_SECONDS("30초", 30),
        TWENTY_SECONDS("20초", 20),
        TEN_SECONDS("10초", 10);

        companion object {
            /**
             * Same lookup as the menu screen; an unmatched value such as 15 gives TEN_SECONDS.
             */
            fun secondOf(second: Int) =
                values().firstOrNull { it.second == second } ?: TEN_SECONDS
        }
    }

    enum class ScreenSaverTime(override val text: String, override val second: Int) :
        AutoReturnTimeValue {
        SIXTY_SECONDS("60초", 60),
        FORTY_SECONDS("40초", 40),
        TWENTY_SECONDS("20초", 20);

        companion object {
            /**
             * An unmatched stored value gives TWENTY_SECONDS.
             */
            fun secondOf(second: Int) =
                values().firstOrNull { it.second == second } ?: TWENTY_SECONDS
        }
    }

    /**
     * Lets the three time enums share one shape: a label to show and the seconds that are
     * persisted.
     */
    interface AutoReturnTimeValue {
        val text: String
        val second: Int
    }

    val deviceIPAddress: Flow<String?> get() = dataNotifier.ipAddress
    val serverIPAddress: Flow<String?> get() = repo.serverIP
    /**
     * Each read of these getters builds a new flow from the repository; take(1) completes after
     * the first non-null stored value, so later changes are not pushed to that collector.
     */
    val menuScreenAutoReturnTime: Flow<MenuScreenAutoReturnTime> get() = repo.menuScreenAutoReturnTime.filterNotNull().map { MenuScreenAutoReturnTime.secondOf(it) }.take(1)
    val orderHistoryScreenAutoReturnTime: Flow<OrderHistoryScreenAutoReturnTime> get() = repo.orderHistoryScreenAutoReturnTime.filterNotNull().map { OrderHistoryScreenAutoReturnTime.secondOf(it) }.take(1)
    val screenSaverTime: Flow<ScreenSaverTime> get() = repo.screenSaverTime.filterNotNull().map { ScreenSaverTime.secondOf(it) }.take(1)
    val useTalkAndPresentFunction: Flow<Boolean> get() = repo.useTalkAndPresentFunction.filterNotNull()
    val useServiceCallFunction: Flow<Boolean> get() = repo.useServiceCallFunction
    val usePaymentFunction: Flow<Boolean> get() = repo.usePaymentFunction.filterNotNull()
    val useInputNumberOfGuests: Flow<Int> get() = repo.useInputNumberOfGuests.filterNotNull()
    val lastDBUpdateTime: Flow<String> get() = repo.lastDBUpdateTime.filterNotNull()
    val selectedTable: Flow<Table?> get() = repo.selectedTable

    fun getVanTypeName(): String = repo.vanTypeName

    /**
     * Runs the notifier's POS synchronization on the IO dispatcher and returns the Job so a caller
     * can wait for it or cancel it.
     */
    fun syncWithPos(): Job = viewModelScope.launch(BaseCoroutine.io) {
        dataNotifier.processPosSynchronize()
    }

    fun getUpdateProgress(): Flow<Int> = _updateStateFlow

    /**
     * Works through the repository's update flow, which emits (downloaded, total) pairs and then
     * the downloaded file; callback is called on the UI thread on failure and before installing.
     */
    fun updateApplication(context: Context, callback: () -> Unit): Job = viewModelScope.launch(BaseCoroutine.io) {
        repo.updateApplication().catch {
            // A failed download resets the progress, closes the dialog through the callback and
            // says why.
            _updateStateFlow.value = 0
            withContext(BaseCoroutine.ui) { callback() }
            viewEvent(it.message?.let { message -> Toast(message) } ?: Toast(R.string.unknownError, arrayOf()))
        }.collect {
            when (it) {
                // download progress as (downloaded, total)
                is Pair<*, *> -> {
                    if (it.first is Long && it.second is Long) {
                        // Integer percentage, for example 512 of 2048 bytes gives 512 * 100 / 2048
                        // = 25; a pair whose parts are not both Long is ignored.
                        _updateStateFlow.value = ((it.first as Long) * 100 / (it.second as Long)).toInt()
                    }
                }
                // downloaded apk, ready to install
                is File -> {
                    // The file is exposed through the FileProvider authority packageName +
                    // ".provider" with read permission granted so the installer can open it;
                    // NEW_TASK lets the intent start from a non-activity context.
                    val apkIntent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            FileProvider.getUriForFile(
                                context,
                                context.packageName + ".provider",
                                it
                            ), "application/vnd.android.package-archive")
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // Request code 0 with FLAG_IMMUTABLE, so receivers cannot change the wrapped
                    // intent.
                    val apkPendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        apkIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                    _updateStateFlow.value = 0

                    // A failure in the callback or in sending is only printed, so the coroutine
                    // still goes on to cancel itself.
                    withContext(BaseCoroutine.ui) { runCatching { callback(); apkPendingIntent.send() }.onFailure { it.printStackTrace() } }

                    // Cancels the launched coroutine, which ends collection once the file has been
                    // handed off.
                    cancel()
                }
            }
        }
    }

    fun validateIPAddress(ip: String): Boolean = runCatching {
        ip.split(".").let {
            check(it.size == 4)
            it.forEach { part -> check(part.toInt() in 0..255) }
        }
        true
    }.getOrDefault(false)

    /**
     * Writes the address as given, without validation at this point.
     */
    fun setServerIp(ip: String) {
        viewModelScope.launch(BaseCoroutine.io) { repo.setServerIP(ip) }
    }
    fun unsetTable() {
        viewModelScope.launch(BaseCoroutine.io) { repo.unsetTable() }
    }
    /**
     * Stores only the seconds, which secondOf reads back into an entry.
     */
    fun setMenuScreenAutoReturnTime(time: MenuScreenAutoReturnTime) {
        viewModelScope.launch(BaseCoroutine.io) {
            repo.setMenuScreenAutoReturnTime(time.second)
        }
    }
    fun setOrderHistoryScreenAutoReturnTime(time: OrderHistoryScreenAutoReturnTime) {
        viewModelScope.launch(BaseCoroutine.io) {
            repo.setOrderHistoryScreenAutoReturnTime(time.second)
        }
    }
    fun setScreenSaverTime(time: ScreenSaverTime) {
        viewModelScope.launch(BaseCoroutine.io) {
            repo.setScreenSaverTime(time.second)
        }
    }
    fun toggleUseTalkAndPresentFunctionState() {
        viewModelScope.launch(BaseCoroutine.io) {
            repo.toggleUseTalkAndPresentFunctionState()
        }
    }
    fun toggleUseServiceCallFunctionState() {
        viewModelScope.launch(BaseCoroutine.io) {
            repo.toggleUseServiceCallFunctionState()
        }
    }
    fun toggleUsePaymentFunctionState() {
        viewModelScope.launch(BaseCoroutine.io) {
            // Read before the toggle: a payment function that is on now is off after it.
            val turnsOff = usePaymentFunction.first()
            repo.toggleUsePaymentFunctionState()
            // After the toggle, the guest-count setting is set once if the payment function is
            // now off.
            if (turnsOff) repo.setUseInputNumberOfGuestsState()
        }
    }
    fun toggleUseInputNumberOfGuests() {
        viewModelScope.launch(BaseCoroutine.io) {
            // The guest-count toggle happens once, only if the payment function is currently off.
            usePaymentFunction.take(1).filterNot { it }.collect { repo.toggleUseInputNumberOfGuestsState() }
        }
    }

    /**
     * The callback runs once on the UI thread at the first true connection state the repository
     * emits; if another call replaces the job before then, this callback never runs.
     */
    fun doOnSocketConnected(onSocketConnected: () -> Unit) {
        doOnSocketConnectJob?.cancel()
        doOnSocketConnectJob = viewModelScope.launch(BaseCoroutine.default) {
            repo.socketConnectionState.filter { it }.take(1).collect {
                withContext(BaseCoroutine.ui) { onSocketConnected() }
            }
        }
    }

}
