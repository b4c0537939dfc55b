/*
 * Exercises the menu board and the menu detail screen through the UI. MenuScreenTest adds lookups
 * by view id and by visible text, clicks that run the looper afterwards, and helpers that open the
 * board or leave it and come back. MenuTest uses these helpers to check group tabs, prices,
 * sold-out layers and image loading. It also covers the shop, origin and Wi-Fi dialogs, option
 * rules on the detail screen with the resulting cart and total, and the screen saver's image cycle
 * and its return after a touch.
 */
package kr.co.melneren.pllic.tableorder.ui.menu

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.home.screensaver.ScreenSaverView
import kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.MenuDetailFragment
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.ServiceCallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers for the menu screens: finding views by their text and clicking them as a guest would. */
abstract class MenuScreenTest : AppTestBase() {
    /**
     * Throws if there is no current fragment or it has no view.
     */
    fun screen(): View = currentFragment()!!.requireView()

    /**
     * requireViewById throws when the id is missing, so a wrong id fails at once.
     */
    fun <T : View> view(id: Int): T = screen().requireViewById(id)

    /**
     * A missing text fails with an error that lists the texts that were found instead.
     */
    fun textView(text: String, root: View = screen()): TextView =
        root.find(text) as TextView? ?: error("no \"$text\" in ${root.texts()}")

    fun click(id: Int) = click(view<View>(id))

    fun click(v: View) {
        v.performClick()
        // Runs the main looper, so the click's effects are applied before the caller checks
        // anything.
        idle()
    }

    /** The menu board's row (item root) of the menu named [name]. */
    fun menuRow(name: String): View = textView(name, view<View>(R.id.pagerMenu)).parent as View

    fun cart(): List<String> = view<View>(R.id.selectedMenuList).texts()

    fun openMenuBoard() {
        launch()
        // Waits for both a menu name and the table label, so the sync and the table are both in
        // place.
        waitUntil { currentFragment() is MenuListFragment && screen().texts().containsAll(listOf("김치찌개", "테이블 1번")) }
    }

    fun awaitDialog(text: String) = waitUntil { dialogShows(text) }

    /** Leaves the menu board through the service call screen and comes back, so it is shown anew. */
    fun reopenMenuBoard() {
        click(R.id.actionMenuListToServiceCall)
        waitUntil { currentFragment() is ServiceCallFragment }
        click(R.id.closeButton)
        // The table label shows again only once the board has been rebuilt.
        waitUntil { currentFragment() is MenuListFragment && screen().texts().contains("테이블 1번") }
    }
}

@RunWith(RobolectricTestRunner::class)
class MenuTest : MenuScreenTest() {

    @Test
    fun menuBoardShowsGroupsPricesImagesAndShopDialogs() {
        openMenuBoard()
        val event = menuRow("제육볶음")
        // takeIf makes a hidden event price compare as "null", so the assertion also checks that
        // the price is shown.
        assertEquals("10,000원", event.requireViewById<TextView>(R.id.eventPrice).takeIf { it.isShown }?.text.toString())
        assertTrue(menuRow("한우불고기").requireViewById<View>(R.id.soldOutLayer).isShown)
        assertFalse(menuRow("김치찌개").requireViewById<View>(R.id.soldOutLayer).isShown)
        // 1001.png is on the image host, 1004.png is not: the fallback image stays
        waitUntil { menuRow("김치찌개").requireViewById<ImageView>(R.id.menuImage).drawable is BitmapDrawable }
        waitUntil { menuRow("된장찌개").requireViewById<ImageView>(R.id.menuImage).drawable is BitmapDrawable }
        assertFalse(menuRow("한우불고기").requireViewById<ImageView>(R.id.menuImage).drawable is BitmapDrawable)

        // Switching group replaces the menus in the pager.
        click(textView("음료/주류"))
        waitUntil { view<View>(R.id.pagerMenu).texts().containsAll(listOf("콜라", "소주")) }
        assertFalse(view<View>(R.id.pagerMenu).texts().contains("김치찌개"))

        click(R.id.actionInformation)
        awaitDialog("오늘도 맛있게 드세요.")
        shownDialog()!!.dismiss()

        // Wi-Fi and country of origin take what is stored when the board is shown
        reopenMenuBoard()
        // Tapping is useful only once a click listener has been set on the origin view.
        waitUntil { view<View>(R.id.countryOfOrigin).hasOnClickListeners() }
        click(R.id.countryOfOrigin)
        awaitDialog("배추김치 국내산")
        shownDialog()!!.dismiss()
        click(R.id.actionWifiInfo)
        // The newline splits the name line and the password line in the dialog text.
        awaitDialog("Wi-Fi : PLLIC_GUEST\n비밀번호 : pllic1234")
        // The Wi-Fi dialog also carries a QR code image.
        assertTrue(shownDialog()!!.requireViewById<ImageView>(R.id.qrCode).drawable is BitmapDrawable)
    }

    @Test
    fun menuWithOptionsGoesThroughItsDetailIntoTheCart() {
        openMenuBoard()
        click(menuRow("제육볶음"))
        // A menu without options goes straight into the cart, and the board stays in front.
        waitUntil { cart().containsAll(listOf("제육볶음", "10,000원")) }
        assertTrue(currentFragment() is MenuListFragment)

        click(menuRow("김치찌개"))
        waitUntil { currentFragment() is MenuDetailFragment && screen().texts().contains("순한맛") }
        // The group names and their limits, as the detail screen shows them.
        assertTrue(screen().texts().containsAll(listOf("맵기 선택", "1개 선택", "추가 사리", "3개 선택 가능")))
        waitUntil { view<ImageView>(R.id.menuImage).drawable is BitmapDrawable }
        val put = view<View>(R.id.putButton)
        // the required group has no choice yet
        assertFalse(put.isEnabled)
        // The row, the TextView's parent, takes the click.
        click(textView("보통맛").parent as View)
        waitUntil { put.isEnabled }
        // one of at most one: the newer choice replaces the older
        click(textView("순한맛").parent as View)
        waitUntil { textView("순한맛").let { it is android.widget.CompoundButton && it.isChecked } }
        waitUntil { !(textView("보통맛") as android.widget.CompoundButton).isChecked }
        click(textView("라면사리").parent as View)
        // With 순한맛 and 라면사리 chosen, the detail total reads 10,000원.
        waitUntil { view<TextView>(R.id.totalCost).text.toString() == "10,000원" }
        click(put)
        waitUntil { currentFragment() is MenuListFragment && cart().contains("김치찌개") }
        // The cart shows the chosen options joined by '>'.
        assertTrue(cart().toString(), cart().containsAll(listOf("순한맛>라면사리", "10,000원")))
        // The cart total: 10,000원 for 제육볶음 plus 10,000원 for 김치찌개 gives 20,000원.
        waitUntil { view<TextView>(R.id.totalCost).text.toString() == "20,000원" }
    }

    @Test
    fun screenSaverShowsTheShopImagesWhenIdleAndComesBackAfterATouch() {
        openMenuBoard()
        // Stores a one-second timer, then reopens the board so it reads the new value.
        runBlocking { connection.dataStoreManager.setScreenSaverTimerSec(1) }
        reopenMenuBoard()
        val saver = view<ScreenSaverView>(R.id.screenSaver)
        waitUntil { saver.isVisible && saver.drawable is BitmapDrawable }
        val first = saver.drawable
        // the next image of the list follows after the switch time (5 s of the main looper's clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // !== compares identity, so any new drawable object counts as the next image.
        waitUntil { saver.drawable !== first && saver.drawable is BitmapDrawable }

        val root = activity.window.decorView
        // DOWN and UP share one timestamp at the centre of the window, forming a single tap.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Dispatched through the activity, so the app receives it as a touch on the screen.
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, root.width / 2f, root.height / 2f, 0))
        }
        // The touch hides the saver.
        waitUntil { !saver.isVisible }
        // With the one-second timer, the saver shows again once the screen is left idle, well
        // within 5 seconds.
        waitUntil(5_000) { saver.isVisible }
    }
}
