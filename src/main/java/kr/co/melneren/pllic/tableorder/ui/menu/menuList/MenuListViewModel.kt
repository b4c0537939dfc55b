/*
 * Keeps the table's cart of selected menus and sends it to the repository as an order or as a
 * gift. Each edit changes the mutable list inside a coroutine, recomputes the formatted total,
 * then publishes a copied snapshot paired with a flag that is true only when addMenu appends a new
 * line. Count changes publish only the row index, on a separate flow. Menu data from the
 * repository is watched so that sold-out items leave the cart. The guest count is read and written
 * through the repository, clamped to 1..99 when adjusted.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuListRepository
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.ui.Toast
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class MenuListViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: MenuListRepository
) : BaseViewModel() {
    /**
     * Backing list. selectedMenuList exposes it directly, and the request methods pass it to the
     * repository directly, so holders see later edits.
     */
    private val _selectedMenuList = mutableListOf<SelectedMenu>()
    /**
     * Replay of 1 lets a new collector get the latest snapshot at once.
     */
    private val _selectedMenuListFlow = MutableSharedFlow<Pair<List<SelectedMenu>, Boolean>>(1)
    /**
     * Carries the index of the row whose count changed, so the view can refresh one row instead of
     * taking a new list.
     */
    private val _selectedMenuCountChangeNotifier = MutableSharedFlow<Int>(1)
    /**
     * Replays the last formatted total to late subscribers.
     */
    private val _totalPrice = MutableSharedFlow<String>(1)
    val menuData = repo.getMenuData()

    init {
        viewModelScope.launch(BaseCoroutine.default) {
            // Seeds the flow with an empty snapshot so collectors have a first value before any
            // edit.
            _selectedMenuListFlow.emit(_selectedMenuList.toList() to false)
        }

        // Drop selected menus that have become sold out. This and every other change to the selected
        // list run on the main thread, one at a time.
        viewModelScope.launch(BaseCoroutine.ui) {
            // Sold-out menus from every category are gathered, for example {A:[1 soldOut], B:[2, 3
            // soldOut]} gives ids [1, 3].
            menuData.map {
                it.values.flatten().filter { menu -> menu.soldOut }
            }.map {
                it.map { it.id }
            }.collect {
                // Drops every cart line with a sold-out id, including all of its option variants.
                _selectedMenuList.removeIf { selectedMenu ->
                    it.contains(selectedMenu.menuID)
                }
                calculatePrice()
                _selectedMenuListFlow.emit(_selectedMenuList.toList() to false)
            }

        }
    }

    /**
     * Each read calls the repository again and returns the stored guest count.
     */
    val usePayment get() = repo.getUsePayment()
    val useInputPeople get() = repo.getUseInputNumberOfGuests()
    val selectedMenuList: List<SelectedMenu> get() = _selectedMenuList
    val selectedMenuListFlow: SharedFlow<Pair<List<SelectedMenu>, Boolean>> get() = _selectedMenuListFlow
    val selectedMenuCountChangeNotifier: SharedFlow<Int> get() = _selectedMenuCountChangeNotifier
    val totalPrice: Flow<String> get() = _totalPrice
    /**
     * Only the first value the repository emits is passed on.
     */
    val countryOfOrigin get() = repo.getCountryOfOrigin().take(1)
    /**
     * Keeps the second element of the pair, or null when the repository emits null.
     */
    val tableNumber get() = repo.getTableNumber().map { it?.second }

    fun addMenu(menu: Menu, count: Int? = null, options: List<CookTypeLevel3>? = null) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // A line merges only when the id and the option list are both equal, so a null option
            // list matches only null.
            val index =
                _selectedMenuList.indexOfFirst { it.menuID == menu.id && it.options == options }

            if (index != -1) {
                // The existing line grows through plusCount, which emits only the row index and
                // not a new list.
                plusCount(index, count ?: 1)
            } else {
                // The price is fixed when the line is added, taking the event price only if the
                // menu is in event time at that moment.
                val selectedMenu = SelectedMenu(
                    menu.id,
                    menu.name,
                    count ?: 1,
                    if (menu.isEventTime()) menu.eventPrice else menu.price,
                    options,
                    menu.taxFree
                )
                _selectedMenuList.add(selectedMenu)
                calculatePrice()
                _selectedMenuListFlow.emit(_selectedMenuList.toList() to true)
            }

        }
    }

    fun removeSelectedMenu(index: Int) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // index must be a valid position in selectedMenuList.
            _selectedMenuList.removeAt(index)
            calculatePrice()
            _selectedMenuListFlow.emit(_selectedMenuList.toList() to false)
        }
    }

    fun clearSelectedMenu() {
        // No dispatcher is given, so this runs on viewModelScope's own dispatcher.
        viewModelScope.launch {
            _selectedMenuList.clear()
            calculatePrice()
            _selectedMenuListFlow.emit(_selectedMenuList.toList() to false)
        }
    }

    fun plusCount(index: Int, amount: Int) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // Clamps to the allowed range, for example a count of 1 plus -3 gives -2, which is
            // raised to MIN_COUNT.
            _selectedMenuList[index].count =
                (_selectedMenuList[index].count + amount)
                    .let { newValue ->
                        if (newValue < SelectedMenu.MIN_COUNT) SelectedMenu.MIN_COUNT
                        else if (newValue > SelectedMenu.MAX_COUNT) SelectedMenu.MAX_COUNT
                        else newValue
                    }

            calculatePrice()
            _selectedMenuCountChangeNotifier.emit(index)
        }
    }

    fun countPeoples(count: Int, listener: (String) -> Unit) = viewModelScope.launch(BaseCoroutine.default) {
        // For example, 99 plus 1 gives 100, which becomes 99, and 1 plus -1 gives 0, which becomes
        // 1.
        val peoples = (useInputPeople + count).let {
            if (it < 1) 1
            else if (it > 99) 99
            else it
        }
        repo.setPeople(peoples)
        // The listener runs on BaseCoroutine.default, not on the UI dispatcher.
        listener(peoples.toString())
    }

    fun clearGuestCount() = viewModelScope.launch(BaseCoroutine.default) {
        repo.setPeople(1)
    }

    /**
     * Returns the Preferences that the repository's write produces.
     */
    suspend fun sendNumberOfGuests(people: Int): Preferences {
        return repo.setPeople(people)
    }

    fun requestOrder(
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            repo.requestOrder(_selectedMenuList, useInputPeople)
                .catch { onFail(it.message.orDefault("알 수 없는 오류가 발생하였습니다.")) }
                .collect {
                    // Statuses other than SUCCESS and FAIL are ignored, so neither callback runs
                    // for them.
                    when (it.status) {
                        CommonResponse.Status.SUCCESS -> onSuccess()
                        CommonResponse.Status.FAIL -> onFail(it.message.orDefault("알 수 없는 오류가 발생하였습니다."))
                        else -> {}
                    }
                }
        }
    }

    fun requestPresentToOtherTable(
        target: Table,
        onSuccess: (sent: Boolean) -> Unit,
        onFail: (msg: String?) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // Unlike the other requests, onFail may receive a null message here.
            repo.requestPresentToOtherTable(target, _selectedMenuList)
                .catch { onFail(it.message) }
                .collect { onSuccess(it.isAccept) }
        }
    }

    fun requestPresentToPos(
        table: Table,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            repo.requestPresentToPos(table, _selectedMenuList).catch {
                onFail(it.message.orDefault("알 수 없는 오류가 발생하였습니다."))
            }.collect {
                when (it.status) {
                    CommonResponse.Status.SUCCESS -> onSuccess()
                    CommonResponse.Status.FAIL -> onFail(it.message.orDefault("알 수 없는 오류가 발생하였습니다."))
                    else -> {}
                }
            }
        }
    }

    /**
     * Sums getTotalPrice over the lines, so lines of 3000 and 4500 give 7500 before formatting,
     * and an empty cart falls back to 0.
     */
    private suspend fun calculatePrice() = withContext(BaseCoroutine.ui) {
        _totalPrice.emit(
            _selectedMenuList.takeIf { it.isNotEmpty() }
                ?.map { it.getTotalPrice() }
                ?.reduce { acc, price -> acc + price }.orDefault(0).toMoneyForm()
        )
    }

    fun needInputGuestCount(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch(BaseCoroutine.ui) {
            repo.getGuestCount()
                .catch { viewEvent(Toast(it.message.orDefault("알 수 없는 오류"))) }
                .collect {
                    when (it.status) {
                        CommonResponse.Status.SUCCESS -> {
                            // The message carries the guest count as text, so a count of "0" or a
                            // missing message means guests must be entered.
                            onSuccess(it.message.orDefault("0") == "0")
                        }
                        CommonResponse.Status.FAIL -> {
                            // Failures surface as a Toast view event rather than through a
                            // callback.
                            viewEvent(Toast(it.message.orDefault("알 수 없는 오류")))
                        }
                        else -> {}
                    }
                }
        }
    }
}
