package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.Table

internal class AlivePairMaker {
    /**
     * Builds the (table, ipAddress) pair that AlivePacketSenderLoop destructures.
     */
    suspend operator fun invoke(table: Table, ipAddress: String) = table to ipAddress
}
