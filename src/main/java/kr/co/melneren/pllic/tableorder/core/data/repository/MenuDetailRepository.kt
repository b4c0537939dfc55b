/*
 * Supplies the menu detail screen with one menu and its option groups from the local database, and
 * with the auto-return timer from the data store, passing each through unchanged.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager

class MenuDetailRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager
) {
    fun getMenu(menuID: String): Flow<Menu> {
        return localDBManager.getMenu(menuID)
    }

    /**
     * Each level-2 option group maps to its list of level-3 choices.
     */
    fun getOptions(optionID: String): Flow<Map<CookTypeLevel2, List<CookTypeLevel3>>> {
        return localDBManager.getOptionData(optionID)
    }

    fun getAutoReturnTimerSec() = dataStoreManager.menuScreenAutoReturnTimerSec
}
