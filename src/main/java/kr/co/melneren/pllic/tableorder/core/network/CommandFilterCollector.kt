/*
 * Forwards to the wrapped collector only those packets whose command equals the configured
 * command, dropping every other value.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket

class CommandFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val command: PllicTableOrderPacket.Command
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value is cast to PllicTableOrderPacket, so a value of another type throws here.
        if ((value as PllicTableOrderPacket).command == command) {
            collector.emit(value)
        }
    }
}
