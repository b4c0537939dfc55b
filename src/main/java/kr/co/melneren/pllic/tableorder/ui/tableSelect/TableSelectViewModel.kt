/*
 * View model for choosing a table: it keeps the selected target table, shows the repository's
 * floor-to-tables map, and passes table-change and talk requests to the repository. Results come
 * back through caller callbacks run in the BaseCoroutine.ui context.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.repository.TableSelectRepository
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class TableSelectViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: TableSelectRepository
) : BaseViewModel() {

    /**
     * Starts as null and stays null until setTargetTable is called; no other code in this class
     * writes it.
     */
    private val _targetTable = MutableStateFlow<Table?>(null)
    val targetTable: StateFlow<Table?> get() = _targetTable

    /**
     * The getter reads repo.tableData again on each access instead of caching it here.
     */
    val tableData: Flow<Map<Floor, List<Table>>> get() = repo.tableData

    fun setTargetTable(table: Table) {
        _targetTable.value = table
    }

    fun requestTableChange(
        table: Table,
        onSuccess: () -> Unit,
        onFail: (String?) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            // catch sees only errors thrown before collect, so an exception raised inside
            // onSuccess is not routed to onFail. Only a SUCCESS reply changes the table; a refusal
            // goes to onFail with the POS's message.
            repo.requestTableChange(table).catch {
                onFail(it.message)
            }.collect {
                // Statuses other than SUCCESS and FAIL are ignored, so neither callback fires for
                // them.
                when (it.status) {
                    CommonResponse.Status.SUCCESS -> onSuccess()
                    CommonResponse.Status.FAIL -> onFail(it.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * The callback runs only after repo.setTable returns, back in the ui context; if setTable
     * throws, the callback is never invoked.
     */
    fun changeOrderTable(table: Table, callback: (() -> Unit)? = null) {
        viewModelScope.launch(BaseCoroutine.default) {
            repo.setTable(table)
            withContext(BaseCoroutine.ui) {
                callback?.invoke()
            }
        }
    }

    fun requestTalk(
        target: Table,
        onSuccess: (isAccept: Boolean) -> Unit,
        onFail: (String?) -> Unit
    ) {
        viewModelScope.launch(BaseCoroutine.ui) {
            repo.requestTalk(target).catch {
                onFail(it.message)
            }.collect {
                // A refused talk (isAccept false) still arrives through onSuccess; onFail is
                // reached only through catch.
                onSuccess(it.isAccept)
            }
        }
    }
}
