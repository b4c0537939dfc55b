/*
 * Keeps the local database and stored shop settings in step with data arriving over the socket,
 * and passes table replies back through that socket. updateAllData turns each sync payload into a
 * full rewrite of the local tables, then saves the shop info and waits until the saved codes are
 * visible, all on the IO dispatcher. Other members read current stored values without suspending,
 * or expose database and connection streams.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.core.network.request
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.util.toString

class MainRepository(
    private val localDBManager: LocalDBManager,
    private val socketConnection: SocketConnection,
    private val dataStoreManager: DataStoreManager
) {

    fun getSocketConnectionState(): Flow<Boolean> {
        return socketConnection.connectionState
    }

    suspend fun responseTalk(table: Table, response: Boolean) = request {
        socketConnection.responseTalk(table, response)
    }

    suspend fun responsePresent(table: Table, response: Boolean) = request {
        socketConnection.responsePresent(table, response)
    }

    suspend fun updateAllData(): Flow<Unit> {

        return socketConnection.requestUpdateData().map { updateData ->

            // Replace the whole local database with the received data
            runCatching {
                // Deleting first means rows missing from the new payload do not survive the sync.
                localDBManager.deleteAllData()

                localDBManager.insertFloor(updateData.floors)
                localDBManager.insertTable(updateData.tables)
                localDBManager.insertGroup(updateData.groups)
                localDBManager.insertGoods(updateData.goods)
                localDBManager.insertGoodsExtend(updateData.goodsExtends)

                localDBManager.insertCookTypeLevel1(updateData.cook1)
                localDBManager.insertCookTypeLevel2(updateData.cook2)
                localDBManager.insertCookTypeLevel3(updateData.cook3)
                localDBManager.insertServiceMenu(updateData.serviceMenus)
                localDBManager.insertCountryOfOrigin(updateData.countryOfOrigins)
            }
                .onFailure {
                    // Rethrowing ends the returned flow with the insert's exception, so
                    // setShopInfo and the code checks are skipped for that payload.
                    throw it
                }

            dataStoreManager.setShopInfo(updateData.shopInfo)
            // The stored codes reach their StateFlows a moment after the write, and the sync's next
            // step reads them from there.
            dataStoreManager.businessNumber.first { it == updateData.shopInfo.businessNumber }
            dataStoreManager.shopCode.first { it == updateData.shopInfo.shopCode }
            // Each payload yields one Unit, emitted only after the tables, shop info and both
            // codes are in place.
            Unit
        }
            .flowOn(BaseCoroutine.io)
    }

    suspend fun setScreenSaverImages(fileNames: String) {
        dataStoreManager.setScreenSaverImages(fileNames)
    }

    /**
     * Reads the current flow value directly, so a caller can see an older code if it reads before
     * updateAllData's wait completes.
     */
    val businessCode: String? get() = dataStoreManager.businessNumber.value

    val shopCode: String? get() = dataStoreManager.shopCode.value

    suspend fun setLastDBUpdateTime(time: LocalDateTime) {
        // The pattern keeps a dot after the day, before the space and time.
        dataStoreManager.setLastDBUpdateTime(time.toString("yyyy.MM.dd. HH:mm:ss"))
    }

    val vanType: PaymentManager.VanType
        get() = PaymentManager.VanType.typeNameOf(dataStoreManager.vanTypeName.value)

    fun getMenuIds(): Flow<List<String>> {
        return localDBManager
            .getMenu()
            .map { menus -> menus.map { menu -> menu.id } }
    }
}
