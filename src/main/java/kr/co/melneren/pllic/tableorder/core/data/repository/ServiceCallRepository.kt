/*
 * Gives the service call screen its menu list from the local database and its auto-return timer
 * from the data store. It sends the chosen service items to the POS over the socket.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.core.network.request

class ServiceCallRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {

    /**
     * Assigned once at construction from the database's flow, unlike autoReturnTimerSec, which is
     * fetched from the data store on every read.
     */
    val menuData: Flow<List<ServiceMenu>> = localDBManager.getServiceMenuData()

    val autoReturnTimerSec: Flow<Int>
        get() = dataStoreManager.menuScreenAutoReturnTimerSec

    /**
     * The list may be null and is passed to the socket call unchanged.
     */
    suspend fun requestService(selectedMenuList: List<SelectedMenu>?): Flow<CommonResponse> = request {
        socketConnection.requestService(selectedMenuList)
    }

}
