/*
 * Rethrows the given exception unchanged and emits nothing to the collector.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.TableIP

internal class TableIpErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<TableIP>, e: Throwable) {
        throw e
    }
}
