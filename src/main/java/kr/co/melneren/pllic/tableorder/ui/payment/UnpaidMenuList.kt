/*
 * Works out which selected menus still have unpaid units by subtracting paid counts. The original
 * list positions are kept so that later lookups map back to menuList.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.util.orDefault

// Pair(idx of menuList, menu)
internal fun unpaidMenuList(
    menuList: List<SelectedMenu>,
    havePaid: Map<Int, Int> // Map<idx of menuList, count>
): List<Pair<Int, SelectedMenu>> {
    // With no payments, the menus themselves are paired as they are, and nothing is filtered.
    return if (havePaid.isEmpty()) menuList.mapIndexed { idx, menu -> Pair(idx, menu) }
    else menuList.mapIndexed { idx, menu ->
        menu.copy().apply {
            // Example: count 3 with havePaid[idx] = 1 leaves 2, while a fully paid entry drops to
            // 0 and is filtered out. The index is attached before filtering, so it stays the
            // menuList position.
            count -= havePaid[idx].orDefault(0)
        }
    }.mapIndexed { idx, menu ->
        Pair(idx, menu)
    }.filter { (_, menu) ->
        menu.count > 0
    }
}
