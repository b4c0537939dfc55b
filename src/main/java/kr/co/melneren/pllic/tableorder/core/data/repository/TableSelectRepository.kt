/*
 * Stores the chosen table, exposes tables grouped by floor from the local database, and sends
 * table-change and talk requests over the socket. Each socket call is wrapped in request and
 * returns its Flow of the response.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import kotlinx.coroutines.flow.Flow
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.core.network.request

class TableSelectRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {

    suspend fun setTable(table: Table?) {
        dataStoreManager.setTable(table)
    }

    /**
     * Created once along with the repository, so every collector shares this same flow instance.
     */
    val tableData: Flow<Map<Floor, List<Table>>> =
        localDBManager.getTableData()


    suspend fun requestTableChange(table: Table): Flow<CommonResponse> {
        return request {
            socketConnection.requestTableChange(
                table
            )
        }
    }

    suspend fun requestTalk(
        table: Table
    ): Flow<PllicTableOrderPacket.ResponseTalk> {
        // Unlike requestTableChange, this passes 35000L as request's first argument instead of
        // using its default.
        return request(
            35000L
        ) {
            socketConnection.requestTalk(
                table
            )
        }
    }

}
