/*
 * Supplies the home screen with its settings and the selected table, mostly as flows read from the
 * data store, with the table itself looked up in the local database. The flows emit again whenever
 * a stored value changes. The two feature-flag getters instead return one current value and do not
 * update afterwards.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.ui.home.screensaver.ScreenSaverInfo

class HomeRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {
    fun getSelectedTable(): Flow<Table> {
        // transformLatest cancels the previous database query whenever the stored floor/table pair
        // changes, so only the current table's data is emitted.
        return dataStoreManager.tableInfo.transformLatest {
                // -1 is used when no table has been set yet
                val floor = it?.first ?: -1
                val tableNumber = it?.second ?: -1
                emitAll(localDBManager.getTable(floor, tableNumber))
        }
    }

    fun getServerIP(): Flow<String?> {
        return dataStoreManager.serverIP
    }

    /**
     * Reads .value once, so callers get the flag as it is at call time and must call again to see
     * later changes; the same holds for the next getter.
     */
    fun getUseTalkAndPresentFunction() = dataStoreManager.useTalkAndPresentFunction.value

    fun getUseServiceCallFunction() = dataStoreManager.useServiceCallFunction.value

    fun getWifiInfo(): Flow<Pair<String, String>> {
        // combine emits nothing until both name and password have emitted once, then emits again
        // on every change to either; a null value becomes an empty string.
        return dataStoreManager.wifiName.combine(dataStoreManager.wifiPW) { name, pw ->
            Pair(name.orEmpty(), pw.orEmpty())
        }
    }

    fun getNoticeInfo(): Flow<String?> {
        return dataStoreManager.notice
    }

    fun getScreenSaverTimerSec() = dataStoreManager.screenSaverTimerSec

    fun getScreenSaverInfo(): Flow<ScreenSaverInfo> {
        // The image setting is one comma-separated string, so "a.jpg,b.jpg" becomes [a.jpg,
        // b.jpg]; the empty check matters because splitting an empty string yields a list holding
        // one empty name.
        return combine(
            dataStoreManager.businessNumber,
            dataStoreManager.shopCode,
            dataStoreManager.screenSaverImages
        ) { businessNumber, shopCode, images ->
            val imgList = if(images.isEmpty()) emptyList<String>() else images.split(",")
            // Nothing is emitted while business number or shop code is still null (before the
            // first sync).
            if (businessNumber == null || shopCode == null) return@combine null
            ScreenSaverInfo(
                businessCode = businessNumber,
                shopCode = shopCode,
                fileNames = imgList,
                onSwitchTime = 5000L
            )
        }.filterNotNull()
    }
}
