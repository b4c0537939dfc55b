/*
 * Bundles the parsed lists of floors, tables, goods, groups, three cook levels, service menus and
 * origins, plus shop info, into one value.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

data class UpdateData(
    val floors: List<Floor>,
    val tables: List<Table>,
    val goods: List<Goods>,
    val goodsExtends: List<GoodsExtend>,
    val groups: List<Group>,
    val cook1: List<CookTypeLevel1>,
    val cook2: List<CookTypeLevel2>,
    val cook3: List<CookTypeLevel3>,
    val serviceMenus: List<ServiceMenu>,
    val countryOfOrigins: List<CountryOfOrigin>,
    val shopInfo: ShopInfo,
)
