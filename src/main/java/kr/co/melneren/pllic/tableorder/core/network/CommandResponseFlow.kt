package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket

/**
 * Each collect starts a new upstream collection, passing packets through a
 * CommandFilterCollector bound to this command.
 */
internal class CommandResponseFlow(
    private val upstream: Flow<PllicTableOrderPacket>,
    private val command: PllicTableOrderPacket.Command,
) : Flow<PllicTableOrderPacket> {
    override suspend fun collect(collector: FlowCollector<PllicTableOrderPacket>) {
        upstream.collect(CommandFilterCollector(collector, command))
    }
}
