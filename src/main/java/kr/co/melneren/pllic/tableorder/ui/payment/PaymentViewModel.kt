/*
 * Runs a table-order payment screen: it holds the selected menu list and lets the user pay it
 * whole, by chosen items, or in equal splits, turning the current amount into a card payment
 * request. setMenuList seeds selectedMenuList, from which totalCostInfo, unpaidMenuList and
 * dutchPayList are derived. currentPayCost picks the amount for the active PaymentType, and
 * processPayment sends it out through paymentRequest. When onReceivedCardPayResponse gets a
 * successful result, it saves it and advances the paid state: paid counts per menu index for NONE
 * and BY_MENU, or one paid split for DUTCH. That lowers remainCost until paymentDoneSignal turns
 * true. The BY_MENU basket lives in a plain mutable map whose changes are pushed out through
 * calculatePrice and several notifier flows.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlin.math.roundToInt
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.repository.PaymentRepository
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Built by Hilt; card request building, card result parsing, saving, sending, orders and presents
 * all go through repo.
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: PaymentRepository
) : BaseViewModel() {

    /**
     * NONE charges the full total, BY_MENU charges the items gathered in the basket map, and DUTCH
     * charges the first split not yet paid.
     */
    enum class PaymentType { NONE, BY_MENU, DUTCH }

    private val _paymentType = MutableStateFlow(PaymentType.NONE)
    private val _paymentMethod = MutableStateFlow<PaymentManager.PaymentMethod?>(null)
    /**
     * 0 is the value unsetInstallment restores, and it is passed unchanged into both the payment
     * request and the rebuilt JT_NET/KCP result.
     */
    private val _installment = MutableStateFlow(0)

    /**
     * Rendezvous channel: processPayment uses trySend, so a request only goes out if a collector
     * of paymentRequest is waiting at that moment.
     */
    private val _paymentRequestChannel = Channel<PaymentRequest>()
    val paymentRequest: Flow<PaymentRequest> = _paymentRequestChannel.consumeAsFlow()


    val paymentType: StateFlow<PaymentType> get() = _paymentType
    val vanType: PaymentManager.VanType get() = repo.vanType
    val paymentMethod: StateFlow<PaymentManager.PaymentMethod?> get() = _paymentMethod
    val installment: StateFlow<Int> get() = _installment
    /**
     * Stays null until setMenuList is called, and every flow built on it filters null, so nothing
     * here emits before then; list positions are the keys of the paid and basket maps.
     */
    private val selectedMenuList =
        MutableStateFlow<List<SelectedMenu>?>(null)
    fun setMenuList(list: List<SelectedMenu>){
        selectedMenuList.value = list
    }

    /**
     * No replay, so a message emitted while nothing collects is not delivered later.
     */
    private val _paymentErrorMessage = MutableSharedFlow<String>()
    val paymentErrorMessage: SharedFlow<String> get() = _paymentErrorMessage


    // (total price, tax-free price) of the whole selected menu list
    val totalCostInfo: Flow<Pair<Int, Int>>
        get() = selectedMenuList
            .filterNotNull()
            .map { menuList ->
                val totalPrice = menuList.sumOf { it.getTotalPrice() }
                // With items totalling 3000 (taxable) and 2000 (tax-free), this yields (5000,
                // 2000).
                val taxFreeCost = menuList.filter { it.taxFree }.sumOf { it.getTotalPrice() }
                Pair(totalPrice, taxFreeCost)
            }
            .take(1)

    /**
     * BY_MENU basket keyed by index in selectedMenuList; each value is a copy whose count is the
     * units going into the next payment, changed in place by the count up and down calls.
     */
    private val _paymentAwaitMenuDataMap: MutableMap<Int, SelectedMenu> = mutableMapOf()
    /**
     * Units already paid per menu index; only moveMenuData writes it, after a successful NONE or
     * BY_MENU payment.
     */
    private val _paidMenuDataMap = MutableStateFlow<Map<Int, Int>>(mapOf())
    /**
     * Rendezvous channel like the request channel: each trySend of a basket snapshot is delivered
     * only if a collector is waiting.
     */
    private val _paymentAwaitMenuDataListFlow = Channel<List<Pair<Int, SelectedMenu>>>()
    private val _paymentAwaitMenuRemovedNotifier = MutableSharedFlow<Int>()
    /**
     * replay = 1 lets a late collector still see the last index whose count changed.
     */
    private val _paymentAwaitMenuCountChangeNotifier = MutableSharedFlow<Int>(replay = 1)
    /**
     * (total, tax-free) of the basket, written only by calculatePrice and used as the amount in
     * BY_MENU mode.
     */
    internal val _paymentAwaitMenuDataCostInfo = MutableSharedFlow<Pair<Int, Int>>()
    /**
     * Pairs each menu with its index and subtracts paid units; a menu with count 3 and 1 paid
     * comes out as a copy with count 2, and a fully paid one is dropped.
     */
    val unpaidMenuList: Flow<List<Pair<Int, SelectedMenu>>> = combine(
        selectedMenuList.filterNotNull(),
        _paidMenuDataMap
    ) { menuList, paidCountMap ->
        menuList.mapIndexed { idx, menu -> (idx to menu) to (paidCountMap[idx] ?: 0) }
            .filter { (idxAndMenuPair, paidCount) -> idxAndMenuPair.second.count > paidCount }
            .map { (idxAndMenuPair, paidCount) -> idxAndMenuPair.copy(second = idxAndMenuPair.second.copy(count = idxAndMenuPair.second.count - paidCount)) }
    }
    val paidMenuDataMap: StateFlow<Map<Int, Int>> get() = _paidMenuDataMap
    /**
     * Carries (index, menu) snapshots of the whole basket after each add, remove, clear or
     * completed payment.
     */
    val paymentAwaitMenuDataListFlow: Flow<List<Pair<Int, SelectedMenu>>>
        get() = _paymentAwaitMenuDataListFlow.consumeAsFlow().shareIn(viewModelScope, SharingStarted.Eagerly)
    val paymentAwaitMenuRemovedNotifier: Flow<Int> get() = _paymentAwaitMenuRemovedNotifier
    val paymentAwaitMenuCountChangeNotifier: SharedFlow<Int> get() = _paymentAwaitMenuCountChangeNotifier

    /**
     * Starts at two equal splits; setSplitTimes changes it and dutchPayList recomputes the splits.
     */
    private val _splitTimes = MutableStateFlow(2)
    /**
     * Holds entries copied from dutchPayList by moveDutchData; a split counts as paid when its
     * index appears here. For 10000 in 3 splits the costs are 3334, 3333 and 3333; once index 0 is
     * stored, the next amount due is 3333.
     */
    private val _splitPaidList = MutableStateFlow<List<Triple<Int, Pair<Int, Int>, Boolean>>>(listOf())

    val splitTimes: StateFlow<Int> get() = _splitTimes

    // Each entry: (split index, (cost, tax-free cost), paid)
    val dutchPayList: StateFlow<List<Triple<Int, Pair<Int, Int>, Boolean>>> = totalCostInfo
        .flatMapConcat { (cost, taxFreeCost) ->
            _splitTimes
                .map { splitCount ->
                    // Remainders are spread one by one over the first splits
                    (0 until splitCount).map { idx ->
                        idx to Pair(
                            cost / splitCount + if (idx < cost % splitCount) 1 else 0,
                            taxFreeCost / splitCount + if (idx < taxFreeCost % splitCount) 1 else 0
                        )
                    }
                }
                .combine(_splitPaidList) { costList, paidList ->
                    costList.map { (idx, costPair) ->
                        Triple(idx, costPair, paidList.any { it.first == idx })
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * One entry is added per successful DUTCH payment, so the size is the number of paid splits.
     */
    val splitPaidCount: StateFlow<Int>
        get() = _splitPaidList
            .map { costList -> costList.size }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Started WhileSubscribed, so the value stays at (0, 0) until something collects it;
     * processPayment reads this value directly.
     */
    val currentPayCost: StateFlow<Pair<Int, Int>> = paymentType
        .flatMapLatest {
            when (it) {
                PaymentType.NONE -> totalCostInfo
                PaymentType.BY_MENU -> _paymentAwaitMenuDataCostInfo
                PaymentType.DUTCH -> {
                    // When every split is paid, no entry matches and the amount falls back to (0,
                    // 0).
                    dutchPayList
                        .map { costList ->
                            costList.firstOrNull { !it.third }?.second ?: Pair(0, 0)
                        }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(0, 0))

    /**
     * Recomputes whenever the type changes; flatMapLatest drops the previous mode's source.
     */
    val remainCost: Flow<Int> = selectedMenuList.filterNotNull().flatMapConcat {
        _paymentType
            .flatMapLatest { type ->
                when (type) {
                    PaymentType.NONE, PaymentType.BY_MENU -> {
                        // Sums what is still unpaid across all menus, not just the basket.
                        unpaidMenuList
                            .map { menuList -> menuList.sumOf { it.second.getTotalPrice() } }
                    }
                    PaymentType.DUTCH -> {
                        // Only the first element (cost) is summed; with splits 3334, 3333 and 3333
                        // and the first paid, this gives 6666.
                        dutchPayList
                            .map { costList -> costList.filterNot { it.third }.sumOf { it.second.first } }
                    }
                }
            }
    }

    /**
     * The type is read when remainCost emits, not taken from the flow, so it is the type current
     * at that moment.
     */
    val paymentDoneSignal: Flow<Boolean> = remainCost
        .map { remainCost ->
            when (_paymentType.value) {
                PaymentType.NONE, PaymentType.BY_MENU -> remainCost == 0
                // The paid-split count is needed too. For example, with 2 in 3 splits (1, 1, 0),
                // the remainder is 0 after two payments while one split is still unpaid. A split
                // count of 0 (keypad cleared) has no splits and pays nothing.
                PaymentType.DUTCH -> remainCost == 0 && _splitPaidList.value.isNotEmpty() && _splitPaidList.value.size >= _splitTimes.value
            }
        }

    fun setPaymentType(type: PaymentType) { _paymentType.value = type }

    fun setPaymentMethod(method: PaymentManager.PaymentMethod?) { _paymentMethod.value = method }
    fun unsetPayMethod() { setPaymentMethod(null) }

    fun setInstallment(installment: Int) { _installment.value = installment }
    fun unsetInstallment() { setInstallment(0) }

    /**
     * Runs off the main thread; if no payment method is set, nothing is sent.
     */
    fun processPayment() {
        viewModelScope.launch(BaseCoroutine.default) {
            // taxFreeCost takes the second pair element.
            val (cost, taxFreeCost) = currentPayCost.value
            val paymentMethod = _paymentMethod.value ?: return@launch
            // The repository gets the method, the amount, the installment and the tax-free part in
            // that order.
            _paymentRequestChannel.trySend(repo.getPaymentRequest(paymentMethod, cost, _installment.value, taxFreeCost))
        }
    }

    fun onReceivedCardPayResponse(intent: Intent, resultCode: Int) {
        // Destructures the parsed card response into success, the card result and an optional
        // error text.
        val (success, paymentResult, errorMessage) = repo.processCardPayResponse(intent, resultCode)

        if (success) {
            val (cost, taxFreeCost) = currentPayCost.value
            // Tax is one eleventh of the taxable part: cost 11000 with 1000 tax-free gives 10000 /
            // 11 = 909.09, rounded to 909.
            val tax = (cost - taxFreeCost) / 11.0
            // For JT_NET and KCP the result is rebuilt with the amount, tax and installment from
            // this class; for other VAN types the parsed result is kept as is.
            val result = when (repo.vanType) {
                PaymentManager.VanType.JT_NET, PaymentManager.VanType.KCP ->
                    PaymentResult(
                        paymentResult.paymentMethod,
                        paymentResult.cardNumber,
                        paymentResult.cardName,
                        paymentResult.approvalNumber,
                        paymentResult.approvalDate,
                        paymentResult.approvalTime,
                        cost,
                        taxFreeCost,
                        tax.roundToInt(),
                        0,
                        _installment.value,
                        paymentResult.merchantNumber,
                        paymentResult.issuerCode,
                        paymentResult.issuerName,
                        paymentResult.acquirerCode,
                        paymentResult.acquirerName
                    )
                else -> paymentResult
            }

            // Saving also moves the paid state forward, which drives remainCost and
            // paymentDoneSignal.
            savePaymentResult(result)
        } else {
            viewModelScope.launch {
                // orDefault supplies fixed Korean fallback text when errorMessage provides none.
                _paymentErrorMessage.emit(errorMessage.orDefault("알 수 없는 오류가 발생했습니다."))
            }
        }
    }

    private fun savePaymentResult(paymentResult: PaymentResult) {
        viewModelScope.launch(BaseCoroutine.default) {
            repo.savePaymentResult(paymentResult)

            // The type is read after the save finishes, so it decides whether menu counts or a
            // split get marked paid.
            when (_paymentType.value) {
                PaymentType.NONE, PaymentType.BY_MENU -> {
                    moveMenuData()
                }
                PaymentType.DUTCH -> { moveDutchData() }
            }
        }
    }

    fun sendPaymentResult(onSuccess: () -> Unit) {
        viewModelScope.launch(BaseCoroutine.default) {
            repo.sendPaymentResult()
            // The callback is switched onto the UI dispatcher after the repository call returns.
            withContext(BaseCoroutine.ui) { onSuccess() }
        }
    }

    private fun moveMenuData() {
        viewModelScope.launch(BaseCoroutine.default) {
            // Merges basket counts into the paid counts: basket {0: 2} with paid {0: 1, 3: 1}
            // becomes {0: 3, 3: 1}.
            val paymentAwaitMenuItemCountMap = _paymentAwaitMenuDataMap.map { it.key to it.value.count }.toMap().toMutableMap()
            val paidMenuItemCountMap = _paidMenuDataMap.value

            // Add the already paid counts on top of the counts just paid
            paidMenuItemCountMap.forEach { (idx, count) ->
                val newCount = count + paymentAwaitMenuItemCountMap[idx].orDefault(0)
                paymentAwaitMenuItemCountMap.put(idx, newCount)
            }

            // Replacing the value makes unpaidMenuList and remainCost recompute.
            _paidMenuDataMap.value = paymentAwaitMenuItemCountMap
            _paymentAwaitMenuDataMap.clear()

            // The basket is now empty, so this emits (0, 0) as the BY_MENU amount.
            calculatePrice()

            _paymentAwaitMenuDataListFlow.trySend(_paymentAwaitMenuDataMap.toList())
        }
    }

    private fun moveDutchData() {
        // first throws when no unpaid split remains, so this is only reached after paying an open
        // split.
        _splitPaidList.value = _splitPaidList.value.plus(
            dutchPayList.value.first { !it.third }
        )
    }

    fun addAllPaymentMenuItem() {
        viewModelScope.launch(BaseCoroutine.default) {
            // Copies each menu with its unpaid count, replacing any entry already waiting.
            val paidCountMap = _paidMenuDataMap.value
            // A menu with count 4 and 1 paid goes in as a copy with count 3; fully paid menus are
            // skipped.
            selectedMenuList.value?.forEachIndexed { idx, selectedMenu ->
                val remainCount = selectedMenu.count - paidCountMap[idx].orDefault(0)
                if (remainCount <= 0) return@forEachIndexed
                val menuItemCopy = selectedMenu.copy()
                menuItemCopy.count = remainCount
                _paymentAwaitMenuDataMap[idx] = menuItemCopy
            }
            calculatePrice()
            _paymentAwaitMenuDataListFlow.trySend(_paymentAwaitMenuDataMap.toList())
        }
    }

    fun addPaymentMenuItem(index: Int) {
        viewModelScope.launch(BaseCoroutine.default) {
            // An index already in the basket is raised by one through countUpMenuItem instead of
            // being replaced.
            if (_paymentAwaitMenuDataMap.containsKey(index)) {
                countUpMenuItem(index)
            } else {
                // get throws for an index outside the list; a null list just returns.
                val selectedMenu = selectedMenuList.value?.get(index) ?: return@launch
                val menuItemCopy = selectedMenu.copy()
                menuItemCopy.count = 1
                _paymentAwaitMenuDataMap[index] = menuItemCopy
                calculatePrice()
                _paymentAwaitMenuDataListFlow.trySend(_paymentAwaitMenuDataMap.toList())
            }
        }
    }

    fun countUpMenuItem(index: Int) {
        viewModelScope.launch(BaseCoroutine.default) {
            val selectedMenu = selectedMenuList.value?.get(index) ?: return@launch
            val menuItem = _paymentAwaitMenuDataMap[index] ?: return@launch
            // Capped at the menu's unpaid count.
            if (menuItem.count >= selectedMenu.count - _paidMenuDataMap.value[index].orDefault(0)) return@launch
            // The copy is changed in place, so only the count notifier fires and no new snapshot
            // is sent.
            menuItem.count = menuItem.count + 1
            calculatePrice()
            _paymentAwaitMenuCountChangeNotifier.emit(index)
        }
    }

    fun countDownMenuItem(index: Int) {
        viewModelScope.launch(BaseCoroutine.default) {
            val menuItem = _paymentAwaitMenuDataMap[index] ?: return@launch
            // Count never drops below 1; removeMenuItem is the way to take an item out.
            if (menuItem.count <= 1) return@launch
            menuItem.count = menuItem.count - 1
            calculatePrice()
            _paymentAwaitMenuCountChangeNotifier.emit(index)
        }
    }

    fun removeMenuItem(index: Int) {
        viewModelScope.launch(BaseCoroutine.default) {
            _paymentAwaitMenuDataMap.remove(index)
            calculatePrice()
            // Both notifiers get the index, so count listeners and removal listeners both react.
            _paymentAwaitMenuCountChangeNotifier.emit(index)
            _paymentAwaitMenuRemovedNotifier.emit(index)
            _paymentAwaitMenuDataListFlow.trySend(_paymentAwaitMenuDataMap.toList())
        }
    }

    fun clearMenuPayDataMap() {
        viewModelScope.launch(BaseCoroutine.default) {
            // Removal is announced for each key before the map is cleared, while the keys still
            // exist.
            _paymentAwaitMenuDataMap.keys.forEach {
                _paymentAwaitMenuRemovedNotifier.emit(it)
            }
            _paymentAwaitMenuDataMap.clear()
            calculatePrice()
            _paymentAwaitMenuDataListFlow.trySend(_paymentAwaitMenuDataMap.toList())
        }
    }

    // Emits (total price, tax-free price) of the menu items waiting for payment
    private suspend fun calculatePrice() {
        withContext(BaseCoroutine.default) {
            // Sums (total, tax-free) over the basket; two items at 5000 taxable and 2000 tax-free
            // give (7000, 2000), and an empty basket gives null, which becomes (0, 0).
            val totalCostInfo = _paymentAwaitMenuDataMap.values.toList()
                .takeUnless { it.isEmpty() }
                ?.map { it.getTotalPrice() to if (it.taxFree) it.getTotalPrice() else 0 }
                ?.reduce { acc, pair -> (acc.first + pair.first) to (acc.second + pair.second) }
            _paymentAwaitMenuDataCostInfo.emit(totalCostInfo.orDefault(Pair(0, 0)))
        }
    }

    /**
     * 0 is accepted and yields an empty split list, which paymentDoneSignal never treats as done.
     */
    fun setSplitTimes(value: Int) {
        // Values outside 0..99 fall back to 99
        _splitTimes.tryEmit((value.takeIf { it in 0 until 100 }).orDefault(99))
    }

    fun requestOrder(onSuccess: () -> Unit, onFail: (String) -> Unit) {
        // Returns without a callback if no menu list was set; both callbacks run on the UI
        // dispatcher.
        val cartList = selectedMenuList.value ?: return
        viewModelScope.launch(BaseCoroutine.ui) {
            // Thrown errors and non-SUCCESS statuses both reach onFail, with fixed Korean text
            // when the message is null.
            repo.requestOrder(cartList).catch {
                onFail(it.message ?: "주문 실패")
            }.collect {
                if (it.status == CommonResponse.Status.SUCCESS) {
                    onSuccess.invoke()
                } else {
                    onFail.invoke(it.message ?: "주문 실패")
                }
            }
        }
    }

    fun requestPresent(target: Table, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        // Same flow as requestOrder, but it sends the menu list as a present to the target table.
        val menuList = selectedMenuList.value ?: return
        viewModelScope.launch(BaseCoroutine.ui) {
            repo.requestPresent(target, menuList).catch {
                onFail(it.message ?: "선물주문 실패")
            }.collect {
                if (it.status == CommonResponse.Status.SUCCESS) {
                    onSuccess.invoke()
                } else {
                    onFail.invoke(it.message ?: "선물주문 실패")
                }
            }
        }
    }

    fun notifyPresentCancel(table: Table, callback: () -> Unit) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // Errors are swallowed, so the callback runs after the flow ends whether or not it
            // failed.
            repo.notifyPresentCancel(table)
                .catch {}
                .collect()
            callback.invoke()
        }
    }

    override fun onCleared() {
        // Closing the channel ends any collection of paymentRequest.
        _paymentRequestChannel.close()

        super.onCleared()
    }
}
