/*
 * Exposes the order history screen's auto-return timer from the data store. It also fetches the
 * POS order history over the socket and hands back the raw RequestResult rather than a Flow.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.network.RequestResult
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection

class OrderHistoryRepository(
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {
    /**
     * Read through on every access, so each call returns the data store's current flow.
     */
    val autoReturnTimerSec: Flow<Int>
        get() = dataStoreManager.orderHistoryScreenAutoReturnTimerSec

    suspend fun getOrderHistory(): RequestResult<PosOrderHistory> = socketConnection.requestOrderHistory()
}
