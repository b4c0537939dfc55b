/*
 * Serves the menu list screen. Menu, origin and table data come as flows from the local database
 * and data store. Guest-count, order and present calls go over the socket connection. Each socket
 * call is wrapped in request, which returns the reply as a flow of the response type. setPeople
 * stores the guest count through the data store.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.core.network.request

class MenuListRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {
    /**
     * Returns the payment flag as it is at call time, not a stream, as getUseInputNumberOfGuests
     * does.
     */
    fun getUsePayment() = dataStoreManager.usePaymentFunction.value

    fun getCountryOfOrigin(): Flow<List<CountryOfOrigin>> = localDBManager.getCountryOfOrigin()

    fun getMenuData(): Flow<Map<Group, List<Menu>>> {
        return localDBManager.getAllMenuData()
    }

    fun getUseInputNumberOfGuests(): Int {
        return dataStoreManager.useInputNumberOfGuests.value
    }

    suspend fun getGuestCount(): Flow<CommonResponse> {
        return request { socketConnection.requestGuestCount() }
    }

    suspend fun setPeople(people: Int): Preferences {
        return dataStoreManager.setUseInputNumberOfGuestsState(people)
    }

    /**
     * The selected menus and the guest count go out together in one socket request, and nothing is
     * stored locally here.
     */
    suspend fun requestOrder(selectedMenuList: List<SelectedMenu>, people: Int): Flow<CommonResponse> {
        return request { socketConnection.requestOrder(selectedMenuList, people) }
    }

    /**
     * Emits null until a table has been stored; the pair holds the floor first and the table
     * number second.
     */
    fun getTableNumber(): Flow<Pair<Int, Int>?> {
        return dataStoreManager.tableInfo
    }

    suspend fun requestPresentToOtherTable(table: Table, selectedMenuList: List<SelectedMenu>): Flow<PllicTableOrderPacket.ResponsePresent> {
        // the other table has to answer, so this request waits longer than the default
        return request(35_000L) { socketConnection.requestPresent(table, selectedMenuList) }
    }

    /**
     * Unlike requestPresentToOtherTable, this uses request's default wait and answers with a
     * CommonResponse.
     */
    suspend fun requestPresentToPos(table: Table, selectedMenuList: List<SelectedMenu>): Flow<CommonResponse> {
        return request { socketConnection.requestPresentToPos(table, selectedMenuList) }
    }
}
