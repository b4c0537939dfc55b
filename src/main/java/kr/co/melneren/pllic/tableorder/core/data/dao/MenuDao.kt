/*
 * Room data access for the menu catalog. The select queries return Flows that emit again whenever
 * their tables change, so the UI stays current after a sync. Writes are table-wide deletes and
 * REPLACE inserts of whole lists. deleteAllData clears all eight catalog tables in one transaction
 * before fresh data is inserted.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.Goods
import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu

@Dao
interface MenuDao {

    /**
     * Group is backquoted because GROUP is an SQL keyword; the same applies to the delete below.
     */
    @Query("SELECT * FROM `Group`")
    fun getMenuGroupListFlow(): Flow<List<Group>>

    @Query("SELECT * FROM Goods")
    fun getMenuListFlow(): Flow<List<Menu>>

    /**
     * Emits null while no Goods row has that code, and emits again if the row is later inserted.
     */
    @Query("SELECT * FROM Goods WHERE G_CODE=:menuID")
    fun getMenu(menuID: String): Flow<Menu?>

    @Query("SELECT * FROM ServiceMenu")
    fun getServiceMenuList(): Flow<List<ServiceMenu>>

    @Query("SELECT * FROM CookTypeLevel2 WHERE OPTION_ID=:optionId")
    fun getMenuOption(optionId: String): Flow<Map<CookTypeLevel2, List<CookTypeLevel3>>>

    @Query("SELECT * FROM CountryOfOrigin")
    fun getCountryOfOrigin(): Flow<List<CountryOfOrigin>>

    @Query("DELETE FROM Goods")
    fun deleteGoods()

    @Query("DELETE FROM GoodsExtend")
    fun deleteGoodsExtend()

    @Query("DELETE FROM `Group`")
    fun deleteMenuGroup()

    @Query("DELETE FROM CookTypeLevel1")
    fun deleteCookTypeLevel1()

    @Query("DELETE FROM CookTypeLevel2")
    fun deleteCookTypeLevel2()

    @Query("DELETE FROM CookTypeLevel3")
    fun deleteCookTypeLevel3()

    @Query("DELETE FROM ServiceMenu")
    fun deleteServiceMenu()

    @Query("DELETE FROM CountryOfOrigin")
    fun deleteCountryOfOrigin()

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so resending the
     * same list is idempotent rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGoods(data: List<Goods>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGoodsExtend(data: List<GoodsExtend>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(data: List<Group>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCookTypeLevel1(data: List<CookTypeLevel1>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCookTypeLevel2(data: List<CookTypeLevel2>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCookTypeLevel3(data: List<CookTypeLevel3>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertServiceMenu(data: List<ServiceMenu>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCountryOfOrigin(data: List<CountryOfOrigin>)

    /**
     * Running all deletes in one transaction means observers never see a half-cleared catalog, and
     * each affected Flow emits only after the commit.
     */
    @Transaction
    fun deleteAllData() {
        deleteGoods()
        deleteGoodsExtend()
        deleteMenuGroup()
        deleteCookTypeLevel1()
        deleteCookTypeLevel2()
        deleteCookTypeLevel3()
        deleteServiceMenu()
        deleteCountryOfOrigin()
    }
}
