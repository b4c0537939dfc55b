/*
 * Wraps the local database's menu, table and payment DAOs behind one manager class for the rest of
 * the app. Write methods suspend and run each DAO call on BaseCoroutine.io through withContext,
 * returning once the DAO call finishes. Read methods hand back DAO Flows. Some of them are moved
 * to the IO dispatcher with flowOn, and the rest are returned as the DAO gives them.
 * getAllMenuData joins the group and menu streams into one map of each group to its menus.
 */
package kr.co.melneren.pllic.tableorder.core.database

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.dao.MenuDao
import kr.co.melneren.pllic.tableorder.core.data.dao.PaymentDao
import kr.co.melneren.pllic.tableorder.core.data.dao.TableDao
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Goods
import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table

class LocalDBManager(database: LocalDatabase) {

    /**
     * The three DAOs are fetched once when the manager is built and shared by every method below.
     */
    private val menuDao: MenuDao = database.menuDao()
    private val tableDao: TableDao = database.tableDao()
    private val paymentDao: PaymentDao = database.paymentDao()

    /**
     * function to save queried data to the database.
     */
    suspend fun insertGoods(data: List<Goods>){
        // withContext moves the DAO write onto BaseCoroutine.io, so callers on any dispatcher
        // suspend here until the insert completes.
        return withContext(BaseCoroutine.io){
            menuDao.insertGoods(data)
        }
    }

    suspend fun insertGoodsExtend(data: List<GoodsExtend>){
        return withContext(BaseCoroutine.io){
            menuDao.insertGoodsExtend(data)
        }
    }

    suspend fun insertGroup(data: List<Group>){
        return withContext(BaseCoroutine.io){
            menuDao.insertGroup(data)
        }
    }

    suspend fun insertCookTypeLevel1(data: List<CookTypeLevel1>){
        return withContext(BaseCoroutine.io){
            menuDao.insertCookTypeLevel1(data)
        }
    }

    suspend fun insertCookTypeLevel2(data: List<CookTypeLevel2>){
        return withContext(BaseCoroutine.io){
            menuDao.insertCookTypeLevel2(data)
        }
    }

    suspend fun insertCookTypeLevel3(data: List<CookTypeLevel3>){
        return withContext(BaseCoroutine.io){
            menuDao.insertCookTypeLevel3(data)
        }
    }

    suspend fun insertServiceMenu(data: List<ServiceMenu>){
        return withContext(BaseCoroutine.io){
            menuDao.insertServiceMenu(data)
        }
    }

    suspend fun insertCountryOfOrigin(data: List<CountryOfOrigin>){
        return withContext(BaseCoroutine.io){
            menuDao.insertCountryOfOrigin(data)
        }
    }

    /**
     * function to save queried data to the database.
     */
    suspend fun insertTable(data: List<Table>){
        return withContext(BaseCoroutine.io){
            tableDao.insertTable(data)
        }
    }

    suspend fun insertFloor(data: List<Floor>){
        return withContext(BaseCoroutine.io){
            tableDao.insertFloor(data)
        }
    }

    /**
     * function to modify queried data to the database.
     */
    suspend fun insertPaymentResult(paymentResult: PaymentResult): Unit = withContext(BaseCoroutine.io) {
        paymentDao.insertPaymentResult(paymentResult)
    }

    suspend fun deletePaymentResult(paymentResult: PaymentResult): Unit = withContext(BaseCoroutine.io){
        paymentDao.deletePaymentResult(paymentResult)
    }

    /**
     *  function to delete all tables in LocalDatabase.
     */
    suspend fun deleteAllData(){
        // Menu tables are cleared before table tables, in one IO block. Payment results are not
        // cleared by this method.
        return withContext(BaseCoroutine.io){
            menuDao.deleteAllData()
            tableDao.deleteAllData()
        }
    }

    /**
     * function to receive menu data stored in local database.
     */
    fun getAllMenuData(): Flow<Map<Group, List<Menu>>> {
        // combine emits again whenever either the group flow or the menu flow emits, pairing the
        // latest value of each and rebuilding the whole map every time.
        return menuDao.getMenuGroupListFlow().combine(
            menuDao.getMenuListFlow()) { group, menu ->
            if(group.isNotEmpty() && menu.isNotEmpty()){
                val data = mutableMapOf<Group, MutableList<Menu>>()
                // Each menu is matched to the group whose id equals its groupId. A menu with no
                // matching group makes first throw, which ends the combined flow with that
                // exception.
                menu.forEach { menuItem ->
                    val currentGroup = group.first { groupItem ->
                        groupItem.id == menuItem.groupId
                    }
                   // getOrPut starts a list the first time a group is met, and mutableMapOf keeps
                   // groups in the order they first appear. For example, menus A(g1), B(g2), C(g1)
                   // give {g1: [A, C], g2: [B]}.
                   data.getOrPut(currentGroup){ mutableListOf() }.add(menuItem)
                }
                data
            }else{
                return@combine emptyMap()
            }
        }.flowOn(BaseCoroutine.io)
    }

    fun getMenu(): Flow<List<Menu>> {
        // flowOn makes the DAO query run on BaseCoroutine.io while collection stays on the
        // caller's dispatcher.
        return menuDao.getMenuListFlow().flowOn(BaseCoroutine.io)
    }

    fun getServiceMenuData(): Flow<List<ServiceMenu>> {
        // No flowOn is applied here, so the DAO flow is returned unchanged.
        return menuDao.getServiceMenuList()
    }

    /**
     * function to receive menu data stored in local database using menuID.
     */
    fun getMenu(menuID: String): Flow<Menu> {
        // filterNotNull drops null emissions, so collectors receive nothing while no row matches
        // menuID and get the menu once one exists.
        return menuDao.getMenu(menuID).filterNotNull()
    }

    fun getOptionData(optionID: String): Flow<Map<CookTypeLevel2, List<CookTypeLevel3>>> {
        return menuDao.getMenuOption(optionID)
    }

    /**
     * function to receive table data stored in local database using floor, number.
     */
    suspend fun getTable(floor: Int, number: Int): Flow<Table> {
        // withContext covers only obtaining the Flow from the DAO, not collecting it later.
        return withContext(BaseCoroutine.io){
            tableDao.getTable(floor, number)
        }
    }

    /**
     * function to receive table data stored in local database, grouped by floor.
     */
    fun getTableData(): Flow<Map<Floor, List<Table>>> {
        return tableDao.getTableData()
    }

    /**
     * function to receive list of payment history that has not been sent to server
     */
    fun getUnsentPaymentResultList(): List<PaymentResult> {
        // This call neither suspends nor switches dispatcher, so the DAO query runs on the
        // caller's thread.
        return paymentDao.getUnsentPaymentResultList()
    }

    fun getCountryOfOrigin(): Flow<List<CountryOfOrigin>> {
        return menuDao.getCountryOfOrigin()
    }
}
