/*
 * View model for a menu detail screen that loads a menu by id, tracks the chosen options and
 * quantity, and hands the order back as a Bundle. Calling setMenuData pushes an id into menuId,
 * which drives menu, and each menu emission reloads options from its optionId. Price and
 * put-button enablement are derived by combining menu, options, count and selectedOptionList. An
 * auto-return countdown shares currentRemainTime with resetTimer, and both lock on the view model
 * so a reset never interleaves with a tick.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuDetailRepository
import kr.co.melneren.pllic.tableorder.ui.Toast
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class MenuDetailViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    internal val repo: MenuDetailRepository
) : BaseViewModel() {
    /**
     * replay = 1 keeps the latest id for any collector that subscribes after the emit.
     */
    private val menuId = MutableSharedFlow<String>(replay = 1)
    private val selectedOptionList = MutableStateFlow<List<CookTypeLevel3>>(emptyList())
    private val _count = MutableStateFlow(1)
    val count: StateFlow<Int>
        get() = _count
    /**
     * Holds Menu.UNINITIALIZED until the repository emits; flatMapConcat collects a later id's
     * menu flow only after the previous one completes.
     */
    val menu: StateFlow<Menu> =
        menuId.flatMapConcat { repo.getMenu(it) }.flowOn(BaseCoroutine.io).stateIn(viewModelScope, SharingStarted.Eagerly, Menu.UNINITIALIZED)
    /**
     * Recomputed for every menu emission, including the initial placeholder; catch only prints the
     * error and ends the flow, so the last map stays as the value.
     */
    val options: StateFlow<Map<CookTypeLevel2, List<CookTypeLevel3>>> = menu.flatMapLatest { menu ->
        repo.getOptions(menu.optionId)
    }.catch { e ->
        e.printStackTrace()
    }.flowOn(BaseCoroutine.io)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    /**
     * Example: price 5000, options 500×2 and 300×1, count 3 gives (5000 + 1300) × 3 = 18900;
     * eventPrice replaces price during event time.
     */
    val price: Flow<Int> = combine(menu, count, selectedOptionList) { menu, count, selected ->
        val basePrice = if (menu.isEventTime()) menu.eventPrice else menu.price
        val optionsPrice = if (selected.isEmpty()) 0 else selected.map { it.additionalPrice * it.selectedCount }
            .reduce { acc, additionalPrice -> acc + additionalPrice }
        (basePrice + optionsPrice) * count
    }
    val putButtonState: Flow<Boolean> = combine(
        menu.map { it.soldOut },
        options.map { it.keys },
        selectedOptionList
    ) { soldOut, level2List, level3List ->
        if (soldOut) return@combine false
        // Enabled only when every group with a nonzero minCount has selected counts summing to at
        // least minCount.
        for (level2 in level2List) {
            if (level2.minCount == 0) continue
            val selectedLevel3 = level3List.filter { it.level2Type == level2.level2Type }
            if (selectedLevel3.sumOf { it.selectedCount } < level2.minCount) return@combine false
        }
        true
    }.flowOn(BaseCoroutine.default)

    @Volatile
    private var autoReturnTimerSecond = 0
    @Volatile
    internal var currentRemainTime = 0

    // Counts down once per second; values above 30 seconds are emitted as null
    val autoReturnTimer: Flow<Int?>
        get() = repo.getAutoReturnTimerSec().take(1)
            .flatMapConcat { second ->
                autoReturnTimerSecond = second
                currentRemainTime = second
                // remain is the value before the decrement, so a start of 3 emits 3, 2, 1, 0, -1
                // and then stops; values above 30 become null, and distinctUntilChanged collapses
                // the repeated nulls.
                flow {
                    while (true) {
                        // Locks the same monitor as resetTimer, so a reset lands between ticks and
                        // the countdown carries on from the restored value.
                        val remain = synchronized(this@MenuDetailViewModel) { currentRemainTime-- }
                        if (remain < -1) break
                        emit(if (remain <= 30) remain else null)
                        delay(1000)
                    }
                }
            }.distinctUntilChanged()
            .flowOn(BaseCoroutine.default)

    fun setMenuData(menuID: String) {
        viewModelScope.launch(BaseCoroutine.default) {
            menuId.emit(menuID)
        }
    }

    fun addOption(option: CookTypeLevel3) {
        // Any entry with the same type and level2Type is replaced, so re-adding an option updates
        // its selectedCount instead of duplicating it.
        selectedOptionList.value =
            selectedOptionList.value.filterNot { it.type == option.type && it.level2Type == option.level2Type } + option.copy()
    }

    fun removeOption(option: CookTypeLevel3) {
        // List minus drops only the first element equal to option.
        selectedOptionList.value = selectedOptionList.value - option
    }

    fun countUp() {
        // Starting at 1, these guards keep the count within MIN_COUNT..MAX_COUNT.
        if (_count.value == SelectedMenu.MAX_COUNT) return
        _count.value += 1
    }

    fun countDown() {
        if (_count.value == SelectedMenu.MIN_COUNT) return
        _count.value -= 1
    }

    fun createOrderResult(): Bundle {
        return Bundle().apply {
            putBoolean("keyOrdered", true)
            putInt("keyCount", _count.value)
            // Sorted by level2Type, then type, so the receiver gets options in a stable order.
            putParcelableArrayList(
                "keyOptions", ArrayList(selectedOptionList.value).apply {
                    sortWith(compareBy({ it.level2Type }, { it.type }))
                })
        }
    }

    fun createCancelResult(): Bundle {
        return Bundle().apply {
            putBoolean("keyOrdered", false)
        }
    }

    fun ensureOptionMinimumCount(onEnsured: () -> Unit) {
        viewModelScope.launch(BaseCoroutine.default) {
            val level2Set = options.value.keys
            val selectedOptions = selectedOptionList.value
            selectedOptions.toMutableList().sortWith(compareBy({ it.level2Type }, { it.type }))
            level2Set.forEach { level2 ->
                if (level2.selectableCount == 0) return@forEach
                val selectedLevel3 =
                    selectedOptions.filter { it.level2Type == level2.level2Type }
                // This check only requires at least one selection per required group, which is
                // looser than the minCount sum used by putButtonState; on failure it shows a toast
                // and never calls onEnsured.
                if (level2.minCount > 0 && selectedLevel3.isEmpty()) {
                    viewEvent(Toast(R.string.notEnsuredWarning, arrayOf()))
                    return@launch
                }
            }
            // The callback runs on the ui dispatcher, so it may touch views.
            withContext(BaseCoroutine.ui) {
                onEnsured()
            }
        }
    }

    fun resetTimer() {
        synchronized(this) {
            // Restores the full starting value, restarting the countdown from the top.
            currentRemainTime = autoReturnTimerSecond
        }
    }
}
