package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kr.co.melneren.pllic.tableorder.core.data.model.Table

internal suspend fun SocketConnection.emitTable(collector: FlowCollector<Table?>, pair: Pair<Int, Int>?) {
    // A null pair looks up section -1 and table -1.
    val sectionNumber = pair?.first?.toInt() ?: -1
    val tableNumber = pair?.second?.toInt() ?: -1

    val tableFlow = localDBManager.getTable(sectionNumber, tableNumber)
    collector.emitAll(tableFlow)
}
