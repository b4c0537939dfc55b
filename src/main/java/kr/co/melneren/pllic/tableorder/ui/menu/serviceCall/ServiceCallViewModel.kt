/*
 * A view model for a service-call screen. It keeps an in-memory list of selected service menus and
 * publishes it through replaying shared flows. It can send a service request to the repository
 * with that list, or with null for a plain call. addMenu either increases an existing entry or
 * appends a new one and emits a fresh snapshot. Count changes mutate the entry in place and emit
 * only its index. A separate countdown is read from the repository, and resetTimer shares its
 * remaining time under a lock on this view model.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.core.data.repository.ServiceCallRepository
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ServiceCallViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: ServiceCallRepository
) : BaseViewModel() {

    val selectedMenuList: Flow<List<SelectedMenu>>
        get() = _selectedMenuListFlow
    private val _selectedMenuList = mutableListOf<SelectedMenu>()
    /**
     * Replay of one gives each new collector the latest snapshot. The launch below emits the empty
     * starting list, so collectors get a value before the first change.
     */
    private val _selectedMenuListFlow = MutableSharedFlow<List<SelectedMenu>>(
        replay = 1,
        extraBufferCapacity = 0
    ).apply {
        viewModelScope.launch(BaseCoroutine.default) {
            emit(_selectedMenuList.toList())
        }
    }

    val selectedMenuCountChangeNotifier: SharedFlow<Int>
        get() = _selectedMenuCountChangeNotifier
    /**
     * Carries the index of the entry whose count changed. The SelectedMenu is mutated in place and
     * the list flow is not re-emitted, so observers learn of count changes only through this
     * index.
     */
    private val _selectedMenuCountChangeNotifier = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 0
    )

    val menuDeselectedNotifier: Flow<String>
        get() = _menuDeselectedNotifier
    /**
     * Carries the menuID of each removed entry.
     */
    private val _menuDeselectedNotifier = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 0
    )

    /**
     * Only the first menu list from the repository is passed on.
     */
    val menuData: Flow<List<ServiceMenu>>
        get() = repo.menuData
            .take(1)

    /**
     * Keeps the starting seconds so resetTimer can restore the countdown.
     */
    @Volatile
    private var autoReturnTimerSecond = 0
    @Volatile
    private var currentRemainTime = 0

    // Counts down once per second; only values of 30 or less are emitted, larger ones as null
    @FlowPreview
    val autoReturnTimer: Flow<Int?>
        get() = repo.autoReturnTimerSec
            .take(1)
            .flatMapConcat {
                autoReturnTimerSecond = it
                currentRemainTime = it

                flow {
                    while (true) {
                        // Post-decrement returns the value before decrementing, under the same
                        // lock as resetTimer. Starting from 3, it emits 3, 2, 1, 0 and -1, then
                        // reads -2 and ends. Starting from 60, the values 60 to 31 are emitted as
                        // null.
                        val remain = synchronized(this@ServiceCallViewModel) { currentRemainTime-- }
                        if (remain < -1) return@flow
                        emit(if (remain <= 30) remain else null)
                        delay(1000)
                    }
                }
            }
            .distinctUntilChanged()
            .flowOn(BaseCoroutine.default)

    fun resetTimer() {
        synchronized(this) {
            currentRemainTime = autoReturnTimerSecond
        }
    }

    fun addMenu(menu: ServiceMenu) {
        viewModelScope.launch(BaseCoroutine.default) {
            // Entries are matched on menuID, so adding the same menu again increases its count by
            // 1 through plusCount instead of adding a duplicate.
            _selectedMenuList.indexOfFirst {
                it.menuID == menu.id
            }.let { index ->
                if (index != -1) {
                    //기존에 있던거 1추가
                    plusCount(index, 1)
                    return@launch
                }
            }
            // New entries start with a count of 1, a price of 0 and no options.
            _selectedMenuList.add(
                SelectedMenu(
                    menuID = menu.id,
                    menuName = menu.name,
                    count = 1,
                    price = 0,
                    options = null,
                    taxFree = false
                )
            )
            _selectedMenuListFlow.emit(_selectedMenuList.toList())
        }
    }

    fun removeSelectedMenu(index: Int) {
        viewModelScope.launch(BaseCoroutine.default) {
            // The removed entry's menuID is emitted before the shortened snapshot.
            _selectedMenuList.removeAt(index).run {
                _menuDeselectedNotifier.emit(menuID)
            }
            _selectedMenuListFlow.emit(_selectedMenuList.toList())
        }
    }

    fun plusCount(index: Int, amount: Int) {
        viewModelScope.launch(BaseCoroutine.default) {
            val count = _selectedMenuList[index].count + amount
            _selectedMenuList[index].also {
                // Clamps the new count into MIN_COUNT..MAX_COUNT, so a negative amount can lower a
                // count but never below MIN_COUNT.
                it.count = when {
                    count < SelectedMenu.MIN_COUNT -> SelectedMenu.MIN_COUNT
                    count > SelectedMenu.MAX_COUNT -> SelectedMenu.MAX_COUNT
                    else -> count
                }
            }
            _selectedMenuCountChangeNotifier.emit(index)
        }
    }

    fun requestOrder(
        onSuccess: () -> Unit,
        onFail: (msg: String?) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // Exceptions from the request reach onFail with their message. Statuses other than
            // SUCCESS and FAIL call neither callback.
            repo.requestService(
                selectedMenuList = _selectedMenuList
            ).catch {
                onFail(it.message)
            }.collect {
                when (it.status) {
                    CommonResponse.Status.SUCCESS -> onSuccess()
                    CommonResponse.Status.FAIL -> onFail(it.message)
                    else -> {}
                }
            }
        }
    }

    fun callServer(
        onSuccess: () -> Unit,
        onFail: (msg: String?) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // Passing null instead of the selection sends a plain call. The response is handled
            // the same way as in requestOrder.
            repo.requestService(
                selectedMenuList = null
            ).catch {
                onFail(it.message)
            }.collect {
                when (it.status) {
                    CommonResponse.Status.SUCCESS -> onSuccess()
                    CommonResponse.Status.FAIL -> onFail(it.message)
                    else -> {}
                }
            }
        }
    }
}
