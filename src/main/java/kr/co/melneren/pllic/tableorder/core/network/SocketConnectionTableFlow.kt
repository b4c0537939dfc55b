/*
 * Forwards every value of the local database's table flow for a floor and table-number pair into
 * the caller's collector, suspending until that flow completes.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kr.co.melneren.pllic.tableorder.core.data.model.Table

internal suspend fun SocketConnection.emitTable(collector: FlowCollector<Table?>, pair: Pair<Int, Int>?) {
    // A null pair looks up floor -1 and table -1.
    val floor = pair?.first ?: -1
    val tableNumber = pair?.second ?: -1

    collector.emitAll(localDBManager.getTable(floor, tableNumber))
}
