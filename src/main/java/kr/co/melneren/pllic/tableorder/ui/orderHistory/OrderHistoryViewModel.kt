/*
 * Backs the order history screen with the fetched history, a Summery/Detail display mode held in a
 * StateFlow, and an auto-return countdown. The countdown takes the first start value from the
 * repository and then decrements a shared counter once a second under the ViewModel's own lock.
 * resetTimer takes that same lock to put the start value back while the countdown runs.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.data.repository.OrderHistoryRepository
import kr.co.melneren.pllic.tableorder.core.network.request
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.ui.Toast
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class OrderHistoryViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: OrderHistoryRepository
) : BaseViewModel() {

    /**
     * Start value of the countdown, kept so resetTimer can restore it; stays 0 until the timer is
     * first collected.
     */
    @Volatile
    private var autoReturnTimerSecond = 0
    @Volatile
    internal var currentRemainTime = 0
    private val _mode = MutableStateFlow(Mode.Summery)

    val mode: StateFlow<Mode> get() = _mode

    enum class Mode{ Summery, Detail }

    // A failed request (no reply, no table) is shown as a toast instead of ending the screen's flow
    val orderHistory: Flow<PosOrderHistory> = request { repo.getOrderHistory() }
        .catch { viewEvent(Toast(it.message.orDefault("알 수 없는 오류"))) }

    // Counts down once per second from the configured seconds, emitting down to -1
    @OptIn(FlowPreview::class)
    val autoReturnTimer: Flow<Int>
        get() = repo.autoReturnTimerSec.take(1).flatMapConcat{ time ->
            autoReturnTimerSecond = time
            currentRemainTime = time
            flow {
                while (currentRemainTime >= -1) {
                    // Post-decrement yields the old value, so a start of 3 emits 3, 2, 1, 0, -1
                    // and leaves -2, which ends the loop.
                    var remain = synchronized(this@OrderHistoryViewModel) { currentRemainTime -- }
                    // If a reset comes right after 5 is emitted from a start of 5, the next value
                    // is 5 again, and distinctUntilChanged drops it.
                    emit(remain)
                    delay(1000L)
                }
            }
        }
            .distinctUntilChanged()
            .flowOn(BaseCoroutine.default)

    fun changeMode(mode: Mode){
        _mode.value = mode
    }

    fun resetTimer(){
        // Sharing the lock with the decrement keeps a reset from being lost between its read and
        // write; once the loop has ended, a reset no longer restarts that flow.
        synchronized(this) { currentRemainTime = autoReturnTimerSecond }
    }
}
