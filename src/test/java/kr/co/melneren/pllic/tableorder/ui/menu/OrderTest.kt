/*
 * Robolectric tests that drive the menu board the way a guest would and then check both the screen
 * and what the POS server received. Each test first opens the board. It then taps views found by
 * their text or id and waits until the shown total or fragment reaches the expected state, because
 * the screen updates asynchronously. Only after that does it read `pos.received`, `pos.bills`,
 * `pos.guests` or `pos.serviceCalls`. The tests cover cart arithmetic, the guest-count prompt,
 * option groups, a refused order, service calls and the order history.
 */
package kr.co.melneren.pllic.tableorder.ui.menu

import android.view.View
import android.widget.TextView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.MenuDetailFragment
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.ServiceCallFragment
import kr.co.melneren.pllic.tableorder.ui.orderHistory.OrderHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTest : MenuScreenTest() {

    /**
     * Finds the name's TextView inside the selected-menu list and returns its parent, so the row's
     * own buttons can be looked up by id; this relies on the name being a direct child of the row.
     */
    private fun cartRow(name: String): View = textView(name, view<View>(R.id.selectedMenuList)).parent as View

    /**
     * The total as shown, with thousands separators and the 원 suffix, so the tests compare it as
     * text, e.g. "12,000원".
     */
    private fun total() = view<TextView>(R.id.totalCost).text.toString()

    /**
     * Guest-count, bill and order messages all land in `pos.received`, so only the order requests
     * are kept here.
     */
    private fun orders() = pos.received.filter { it.startsWith("주문요청|") }

    /** Puts 제육볶음 (event price 10,000) and 콜라 (2,000) in the cart. */
    private fun fillCart() {
        click(menuRow("제육볶음"))
        click(textView("음료/주류"))
        // The drinks page loads after the tab tap, so 콜라 cannot be tapped until the pager shows
        // it.
        waitUntil { view<View>(R.id.pagerMenu).texts().contains("콜라") }
        click(menuRow("콜라"))
        // 10,000 + 2,000 = 12,000, and both names must be in the cart before callers continue.
        waitUntil { total() == "12,000원" && cart().containsAll(listOf("제육볶음", "콜라")) }
    }

    @Test
    fun cartCountsAndOrderReachThePos() {
        openMenuBoard()
        fillCart()
        click(cartRow("콜라").requireViewById(R.id.countUpButton))
        // 콜라 goes to count 2: 10,000 + 2 × 2,000 = 14,000.
        waitUntil { total() == "14,000원" }
        // taps faster than the screen redraws each count a step
        repeat(97) { cartRow("콜라").requireViewById<View>(R.id.countUpButton).performClick() }
        // 97 more taps make 콜라 99: 10,000 + 99 × 2,000 = 208,000.
        waitUntil { total() == "208,000원" }
        repeat(97) { cartRow("콜라").requireViewById<View>(R.id.countDownButton).performClick() }
        waitUntil { total() == "14,000원" }
        // At count 1 the down button is disabled, so a menu leaves the cart only through its
        // remove button.
        assertFalse(cartRow("제육볶음").requireViewById<View>(R.id.countDownButton).isEnabled)
        click(cartRow("제육볶음").requireViewById(R.id.removeButton))
        // Only 콜라 ×2 remains: 2 × 2,000 = 4,000.
        waitUntil { total() == "4,000원" && !cart().contains("제육볶음") }

        click(R.id.orderDoneButton)
        awaitDialog(activity.getString(R.string.orderRequestSuccess))
        assertEquals(listOf("주문요청|1|1번|-1|테이블오더|3001:콜라:2:0:2000::;"), orders())
        // The first five bill fields are code, name, unit price, count and amount: 2 × 2,000 =
        // 4,000.
        assertEquals(listOf("3001:콜라:2000:2:4000"), pos.bills["1"]!!.map { it.split(":").take(5).joinToString(":") })
        // A successful order empties the cart and brings back the empty-cart notice.
        waitUntil { total() == "0원" && view<View>(R.id.emptySelectedMenuNotifyText).isShown }
    }

    @Test
    fun withGuestCountOnTheGuestsAreAskedBeforeTheFirstOrder() {
        openMenuBoard()
        // The guest-count option is switched on in the data store before the cart is filled.
        runBlocking { connection.dataStoreManager.setUseInputNumberOfGuestsState(1) }
        fillCart()
        click(R.id.orderDoneButton)
        awaitDialog(activity.getString(R.string.inputNumberOfGuestsHeader))
        // The guest request goes out before any order is sent.
        assertTrue(pos.received.contains("객수요청|1|1번:;"))
        assertTrue(orders().isEmpty())
        val dialog = shownDialog()!!
        click(dialog.requireViewById(R.id.countUpButton))
        waitUntil { dialog.requireViewById<TextView>(R.id.peopleCount).text.toString() == "2" }
        click(dialog.requireViewById(R.id.confirmButton))
        awaitDialog(activity.getString(R.string.orderRequestSuccess))
        // The confirmed count of 2 is stored on the POS for table "1".
        assertEquals(2, pos.guests["1"])

        // the POS knows the guests now: the next order goes straight out
        shownDialog()!!.dismiss()
        click(menuRow("콜라"))
        waitUntil { total() == "2,000원" }
        click(R.id.orderDoneButton)
        // The second order is sent without a guest prompt, so order requests reach 2.
        waitUntil { orders().size == 2 }
        assertFalse(shownDialog()?.texts().orEmpty().contains(activity.getString(R.string.inputNumberOfGuestsHeader)))
    }

    @Test
    fun optionCountsPriceTheDetailAsTheCartAndAGroupOverItsLimitDropsItsOldestPick() {
        openMenuBoard()
        click(menuRow("김치찌개"))
        // Waits for the detail screen and for its options to be bound before tapping them.
        waitUntil { currentFragment() is MenuDetailFragment && screen().texts().contains("순한맛") }
        click(textView("순한맛").parent as View)
        val noodles = textView("라면사리").parent as View
        click(noodles)
        click(noodles.requireViewById<View>(R.id.countUpButton))
        // 9,000 + 2 × 1,000
        waitUntil { total() == "11,000원" }
        // the group takes three: 치즈 fills it, 떡사리 takes one from its oldest pick, 라면사리
        click(textView("치즈").parent as View)
        click(textView("떡사리").parent as View)
        // 9,000 + 라면사리 1 × 1,000 = 10,000 leaves 1,500 for 치즈 and 떡사리 together, which gives
        // 11,500.
        waitUntil { total() == "11,500원" }
        click(R.id.putButton)
        waitUntil { currentFragment() is MenuListFragment && cart().contains("김치찌개") }
        // The cart keeps the price the detail screen showed.
        assertEquals("11,500원", total())
        click(R.id.orderDoneButton)
        awaitDialog(activity.getString(R.string.orderRequestSuccess))
        // The order carries 라면사리 at count 1, so the dropped pick was taken off the order too.
        assertTrue(orders().toString(), orders().single().contains("1:라면사리:1:0:1000:"))
    }

    @Test
    fun orderRefusedByThePosShowsItsReasonAndKeepsTheCart() {
        // The refusal reason is set before launch, so the server refuses every order with this
        // text.
        pos.orderRefusal = "주방 마감 시간입니다"
        openMenuBoard()
        fillCart()
        click(R.id.orderDoneButton)
        awaitDialog("주방 마감 시간입니다")
        assertTrue(shownDialog()!!.texts().contains(activity.getString(R.string.orderRequestFail)))
        assertTrue(cart().containsAll(listOf("제육볶음", "콜라")))
        assertEquals("12,000원", total())
        // A refused order leaves no bill lines for the table.
        assertTrue(pos.bills["1"].isNullOrEmpty())
    }

    @Test
    fun serviceCallSendsItemsOrCallsStaffButNotAnEmptyRequest() {
        openMenuBoard()
        click(R.id.actionMenuListToServiceCall)
        waitUntil { currentFragment() is ServiceCallFragment && screen().texts().containsAll(listOf("물", "수저", "앞접시", "물티슈")) }

        click(R.id.requestButton)
        awaitDialog("서비스가 선택되지 않았습니다.")
        // An empty request shows a notice and sends nothing.
        assertTrue(pos.serviceCalls.isEmpty())
        shownDialog()!!.dismiss()

        click(textView("물", view<View>(R.id.listServiceMenu)))
        waitUntil { view<View>(R.id.selectedMenuList).texts().contains("물") }
        click(textView("앞접시", view<View>(R.id.listServiceMenu)))
        waitUntil { view<View>(R.id.selectedMenuList).texts().contains("앞접시") }
        click(R.id.requestButton)
        awaitDialog(activity.getString(R.string.orderRequestSuccess))
        // the screen closes with the dialog
        shownDialog()!!.dismiss()
        waitUntil { currentFragment() is MenuListFragment }
        click(R.id.actionMenuListToServiceCall)
        waitUntil { currentFragment() is ServiceCallFragment }
        click(R.id.callServerButton)
        awaitDialog(activity.getString(R.string.callServerRequestSuccess))
        // The item request lists each picked item with count 1. The staff call sends an empty item
        // list.
        assertEquals(listOf("1|1번|9001:물:1:;9003:앞접시:1:;", "1|1번|:;"), pos.serviceCalls)
        shownDialog()!!.dismiss()
        waitUntil { currentFragment() is MenuListFragment }
    }

    @Test
    fun orderHistoryShowsTheBillAndReturnsHomeWhenIdle() {
        // A bill is preloaded for table "1": 20,000 + 9,000 + 0 + 2,000 = 31,000, which the
        // history total must show.
        pos.bills["1"] = CopyOnWriteArrayList(listOf(
            "1003:제육볶음:10000:2:20000:20240101120000:01::0:;",
            "1001:김치찌개:9000:1:9000:20240101121000:01::0:;",
            // option rows (kind 05) come with a leading mark that the detail drops
            "1:+순한맛:0:1:0:20240101121000:05::0:;",
            "3001:콜라:2000:1:2000:20240101121000:01::0:;"
        ))
        openMenuBoard()
        click(R.id.orderHistory)
        waitUntil { currentFragment() is OrderHistoryFragment && view<TextView>(R.id.totalCost).text.toString() == "31,000원" }
        // Opening the history asks the POS for the table's bill.
        assertTrue(pos.received.contains("계산서요청|1|1번:;"))
        val summary = view<View>(R.id.summaryList)
        waitUntil { summary.texts().containsAll(listOf("제육볶음", "20,000원", "김치찌개", "콜라")) }
        click(R.id.summaryDetailButton)
        val detail = view<View>(R.id.detailList)
        waitUntil { detail.isShown && listOf("제육볶음", "김치찌개", "순한맛", "콜라").all { n -> detail.texts().any { it.contains(n) } } }
        // The detail list replaces the summary and is not shown beside it.
        assertFalse(summary.isShown)

        // auto-return after the time set for this screen
        click(R.id.closeButton)
        waitUntil { currentFragment() is MenuListFragment }
        // With the history timer set to 1 second, the screen that is opened next returns to the
        // menu board without a tap.
        runBlocking { connection.dataStoreManager.setOrderHistoryScreenAutoReturnTimerSec(1) }
        click(R.id.orderHistory)
        waitUntil { currentFragment() is OrderHistoryFragment }
        waitUntil { currentFragment() is MenuListFragment }
    }
}
