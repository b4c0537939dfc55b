package kr.co.melneren.pllic.tableorder.ui.payment

import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.pos.PosServer
import stub.van.VanApps

@RunWith(RobolectricTestRunner::class)
class PaymentTest : AppTestBase() {

    @After
    fun resetVan() {
        VanApps.declineMessage = null
    }

    /** Serves the shop data with [van] as the shop's VAN; call before launch. */
    private fun useVan(van: String) {
        pos.stop()
        val shop = Files.createTempFile("shop", ".txt")
        Files.writeString(shop, Files.readString(Paths.get("stubs/pos/shop.txt")).replace(":S0001:NICE:", ":S0001:$van:"))
        pos = PosServer.start(6500, shop)
    }

    /**
     * Starts the app with payment on, puts [menus] (menu id to count) in the cart and orders: the payment screen
     * opens. The cart is filled through the menu screen's own view model (its pager shows no rows here).
     */
    private fun openPayment(vararg menus: Pair<String, Int>): PaymentFragment {
        launch()
        runBlocking { connection.dataStoreManager.setUsePaymentFunctionState(true) }
        waitUntil { connection.dataStoreManager.usePaymentFunction.value && currentFragment() is MenuListFragment }
        val menuList = currentFragment() as MenuListFragment
        for ((id, count) in menus) menuList.viewModel.addMenu(runBlocking { connection.localDBManager.getMenu(id).first() }, count)
        waitUntil { menuList.viewModel.selectedMenuList.size == menus.size }
        menuList.binding.orderDoneButton.performClick()
        waitUntil { currentFragment() is PaymentFragment }
        return currentFragment() as PaymentFragment
    }

    /** Hands the app's request to the VAN stand-in and its answer back to the app, as Android would. */
    private fun payAtVan() {
        val shadow = shadowOf(activity)
        waitUntil { shadow.peekNextStartedActivity() != null }
        val forResult = shadow.nextStartedActivityForResult
        val request = shadow.nextStartedActivity
        val (code, data) = VanApps.answer(request)
        if (forResult != null) shadow.receiveResult(request, code, data) else activityController.newIntent(data)
        idle()
    }

    @Test
    fun payAllThroughNice() {
        val fragment = openPayment("1003" to 1, "2003" to 1)
        fragment.binding.paymentTypeSelectLayout.payAllButton.performClick()
        idle()
        fragment.binding.paymentMethodSelectLayout.cardPayButton.performClick()
        idle()
        fragment.binding.installmentSelectLayout.startPaymentButton.performClick()
        payAtVan()
        waitUntil { pos.payments.isNotEmpty() }
        println(pos.received)
        println(pos.payments)
    }
}
