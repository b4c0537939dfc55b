/*
 * Exposes the main screen's state and actions by relaying notifier and repository flows, running a
 * password check, a dialog countdown and a POS sync chain. For the password check, setPassword
 * stores the text, clickConfirmButton emits a tick, and each tick makes verifyingAuthentication
 * emit whether the stored text matches today's day of month. The sync step runs the data update,
 * then the screensaver image request, then the menu id fetch in sequence, and reports through
 * callbacks. Each coroutine here is launched in viewModelScope, so clearing the view model cancels
 * it.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.repository.MainRepository
import kr.co.melneren.pllic.tableorder.core.device.SoundPlayer
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toString
import kr.co.melneren.pllic.tableorder.ui.home.screensaver.ScreenSaverImageManager

@HiltViewModel
class MainViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val soundPlayer: SoundPlayer,
    internal val repo: MainRepository
) : ViewModel() {

    /**
     * Read only at the moment of a tick, so the check uses the last value set before the click.
     */
    internal val _password = MutableStateFlow("")
    /**
     * There is no replay, so a tick emitted while nothing collects verifyingAuthentication is
     * lost.
     */
    private val _buttonTick = MutableSharedFlow<Unit>()

    // The entered password must match today's day of month ("dd")
    val verifyingAuthentication: Flow<Boolean> = _buttonTick.map {
        // Evaluated at each tick, so the expected value changes when the date does.
        _password.value == LocalDate.now().toString("dd")
    }

    // Counts down from 20 to -1, one value per second
    val responseDialogTimer: Flow<Int>
        get() = flow {
            // Emits 22 values ending with -1, taking about 22 seconds in total.
            for (i in 20 downTo -1) {
                emit(i)
                delay(1000)
            }
        }
            .distinctUntilChanged()
            .flowOn(BaseCoroutine.default)

    val socketMessage: Flow<PllicTableOrderPacket>
        get() = dataNotifier.socketMessage

    val posErrorMessage: Flow<String>
        get() = dataNotifier.posErrorMessage

    val posCommand: Flow<DataNotifier.PosCommand>
        get() = dataNotifier.posCommand

    val posSynchronize: Flow<Unit>
        get() = dataNotifier.posSynchronize

    val deviceState: Flow<DataNotifier.DeviceState>
        get() = dataNotifier.deviceState

    val socketConnectionState: Flow<Boolean>
        get() = repo.getSocketConnectionState()

    fun responseTalk(table: Table, response: Boolean) {
        viewModelScope.launch(BaseCoroutine.default) {
            // Only errors are handled: catch logs them, and collect drives the flow while its
            // values are discarded.
            repo.responseTalk(table, response)
                .catch { Log.e("MainViewModel", "responseTalk failed", it) }
                .collect()
        }
    }

    fun responsePresent(table: Table, response: Boolean) {
        viewModelScope.launch(BaseCoroutine.default) {
            repo.responsePresent(table, response)
                .catch { Log.e("MainViewModel", "responsePresent failed", it) }
                .collect()
        }
    }

    fun playPickUpSound() {
        soundPlayer.playPickUpSound()
    }

    /**
     * Returning the Job lets a caller join until the tick has been handed to the current
     * collectors.
     */
    fun clickConfirmButton(): Job = viewModelScope.launch(BaseCoroutine.default) {
        _buttonTick.emit(Unit)
    }

    fun setPassword(password: String) {
        _password.value = password
    }

    fun syncWithPos(
        requester: (List<String>) -> Unit,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        // The launch starts on ui, and flowOn(io) moves the upstream stages onto io, including the
        // requester call. Catch and collect stay on ui, so onFail and onSuccess run there.
        viewModelScope.launch(BaseCoroutine.ui) {
            repo.updateAllData()
                .flatMapConcat {
                    val businessCode = repo.businessCode
                    val shopCode = repo.shopCode
                    // If either code is null, checkNotNull throws IllegalStateException, which
                    // reaches catch and then onFail with its message.
                    ScreenSaverImageManager().requestImageList(
                        checkNotNull(businessCode),
                        checkNotNull(shopCode)
                    ) { repo.setScreenSaverImages(it) }
                }
                .flatMapConcat { repo.getMenuIds().take(1).map { requester(it) } }
                .flowOn(BaseCoroutine.io)
                .catch {
                    // A timeout gets a fixed message, and other errors use their own message or a
                    // fallback.
                    val msg = if (it is TimeoutCancellationException) {
                        "요청 시간이 만료되었습니다.\n(10초 내에 응답을 받지 못함)"
                    } else {
                        it.message.orDefault("알 수 없는 오류가 발생했습니다.")
                    }
                    onFail(msg)
                }
                .collect { onSuccess() }
        }
    }

    fun setLastDBUpdateTime() {
        viewModelScope.launch(BaseCoroutine.default) {
            // The timestamp is taken when the coroutine runs, not when the method is called.
            repo.setLastDBUpdateTime(LocalDateTime.now())
        }
    }
}
