/*
 * Room access to floors and tables. The floor-to-table map is read as a Flow, and single tables
 * are looked up by floor and number. Writes replace rows by primary key, and deleteAllData clears
 * both tables together.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Table

@Dao
interface TableDao {

    /**
     * Because this is an inner join, a floor with no tables does not appear in the map; Room
     * groups the joined rows into one list of tables per Floor, ordered by floor code.
     */
    @Query("SELECT * FROM FLOOR JOIN `Table` ON FLOOR.F_CD = `Table`.F_CD ORDER BY FLOOR.F_CD")
    fun getTableData(): Flow<Map<Floor, List<Table>>>

    @Query("SELECT * FROM `Table` WHERE F_CD=:floor AND TABLE_CD=:number")
    fun getTable(floor: Int, number: Int): Flow<Table>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFloor(data: List<Floor>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTable(data: List<Table>)

    @Query("DELETE FROM FLOOR")
    fun deleteFloor()

    @Query("DELETE FROM `Table`")
    fun deleteTable()

    /**
     * Both deletes share one transaction, so a failure in either rolls back both and observers
     * never see tables without floors.
     */
    @Transaction
    fun deleteAllData() {
        deleteTable()
        deleteFloor()
    }
}
