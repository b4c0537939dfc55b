package kr.co.melneren.pllic.tableorder.ui.payment

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager.PaymentMethod.CREDIT_CARD
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager.VanType
import kr.co.melneren.pllic.tableorder.core.payment.jtnet.JTNetRequest
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.setting.SettingFragment
import kr.co.melneren.pllic.tableorder.ui.setting.log.LogFragment
import kr.co.melneren.pllic.tableorder.ui.setting.log.LogPaymentResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.pos.PosServer
import stub.van.VanApps

@RunWith(RobolectricTestRunner::class)
class PaymentTest : AppTestBase() {

    @After
    fun resetVan() {
        VanApps.declineMessage = null
        VanApps.requests.clear()
    }

    /** Serves the shop data with [van] as the shop's VAN; call before launch. */
    private fun useVan(van: String) {
        pos.stop()
        val shop = Files.createTempFile("shop", ".txt")
        Files.writeString(shop, Files.readString(Paths.get("stubs/pos/shop.txt")).replace(":S0001:NICE:", ":S0001:$van:"))
        // the port is free once the stopped server's accept thread has left
        pos = (1..100).firstNotNullOf { runCatching { PosServer.start(6500, shop) }.onFailure { Thread.sleep(50) }.getOrNull() }
    }

    /** Taps the shown text as a user would, on the nearest view that takes clicks (a menu page slides in over frames). */
    private fun tap(text: String) {
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); activity.window.decorView.find(text) != null }
        // Lets the page and its list settle, so the tap lands on a bound row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.window.decorView.click(text)
        shownDialog()?.dismiss()
    }

    /** Starts the app with payment on, taps [menus] (and the tabs between) into the cart and orders: the payment screen opens. */
    private fun openPayment(vararg menus: String): PaymentFragment {
        launch()
        runBlocking { connection.dataStoreManager.setUsePaymentFunctionState(true) }
        waitUntil { connection.dataStoreManager.usePaymentFunction.value && currentFragment() is MenuListFragment }
        menus.forEach(::tap)
        waitUntil { (currentFragment() as MenuListFragment).viewModel.selectedMenuList.isNotEmpty() }
        (currentFragment() as MenuListFragment).binding.orderDoneButton.click()
        waitUntil { currentFragment() is PaymentFragment }
        return currentFragment() as PaymentFragment
    }

    private fun View.click() = performClick().also { idle() }

    /** A view of a list row, once the list is laid out (frames run as the clock moves on). */
    private fun RecyclerView.row(position: Int, id: Int): View {
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!
    }

    /** Card payment with the given installment button, then the VAN app's turn. */
    private fun PaymentFragment.payByCard(installment: View? = null, van: () -> Unit = ::payAtVan) {
        binding.paymentMethodSelectLayout.cardPayButton.click()
        installment?.click()
        binding.installmentSelectLayout.startPaymentButton.click()
        van()
    }

    /** Hands the app's request to the VAN stand-in and its answer back to the app, as Android would. */
    private fun payAtVan() {
        val shadow = shadowOf(activity)
        waitUntil { shadow.peekNextStartedActivity() != null }
        val forResult = shadow.nextStartedActivityForResult
        val (code, data) = VanApps.answer(shadow.nextStartedActivity)
        // KCP answers with a new Intent to the app, the others with an activity result
        if (forResult.requestCode >= 0) shadow.receiveResult(forResult.intent, code, data) else activityController.newIntent(data)
        idle()
    }

    private fun stored() = runBlocking(Dispatchers.IO) { connection.localDBManager.getUnsentPaymentResultList() }

    /** 결제내역 records the POS took, as (cost, tax free, tax, installment). */
    private fun posPayments() = pos.payments.map { it.split(":").let { f -> listOf(f[6], f[7], f[8], f[9]).map(String::toInt) } }

    private fun awaitOrderDone() {
        val done = activity.getString(R.string.orderRequestSuccess)
        waitUntil { shownDialog()?.texts()?.contains(done) == true }
        shownDialog()!!.dismiss()
        waitUntil { currentFragment() is MenuListFragment }
    }

    @Test
    fun payAllWithInstallmentsThroughNice() {
        val fragment = openPayment(*Array(5) { "제육볶음" }, "안주", "공기밥")
        fragment.binding.paymentTypeSelectLayout.payAllButton.click()
        fragment.binding.paymentMethodSelectLayout.cardPayButton.click()
        // 51,000 won: installments are offered
        assertTrue(fragment.binding.installmentSelectLayout.over50ThousandArea.isShown)
        fragment.payByCard(fragment.binding.installmentSelectLayout.installment3Button)
        awaitOrderDone()
        assertTrue(pos.received.any { it.startsWith("주문요청|1|1번|") && it.endsWith("1003:제육볶음:5:0:10000::;2003:공기밥:1:0:1000::;") })
        assertEquals(listOf(listOf(51000, 1000, 4545, 3)), posPayments())
        assertTrue(stored().isEmpty())

        // the paid menus left the cart: the next order carries its own menu only
        val board = currentFragment() as MenuListFragment
        assertTrue(board.viewModel.selectedMenuList.isEmpty())
        tap("음료/주류")
        tap("콜라")
        waitUntil { board.viewModel.selectedMenuList.isNotEmpty() }
        board.binding.orderDoneButton.click()
        waitUntil { currentFragment() is PaymentFragment }
        (currentFragment() as PaymentFragment).run {
            binding.paymentTypeSelectLayout.payAllButton.click()
            payByCard()
        }
        awaitOrderDone()
        assertTrue(pos.received.last { it.startsWith("주문요청") }.endsWith("|3001:콜라:1:0:2000::;"))
        assertEquals(listOf(51000, 2000), posPayments().map { it[0] })
    }

    @Test
    fun payByMenuThroughKcp() {
        useVan("KCP")
        val fragment = openPayment("제육볶음", "제육볶음", "안주", "공기밥")
        fragment.binding.paymentTypeSelectLayout.payByMenuButton.click()
        val unpaid = fragment.binding.paymentDataListLayout.menuList
        // one of the two 제육볶음 and the 공기밥, then the other 제육볶음
        unpaid.row(0, R.id.clickEventConsumer).click()
        unpaid.row(1, R.id.clickEventConsumer).click()
        fragment.binding.payByMenuLayout.payByMenuButton.click()
        assertFalse(fragment.binding.installmentSelectLayout.over50ThousandArea.isShown)
        fragment.payByCard()
        waitUntil { stored().size == 1 }
        waitUntil { unpaid.adapter!!.itemCount == 1 }
        // a second tap counts up no further than the one 제육볶음 left unpaid
        repeat(2) { unpaid.row(0, R.id.clickEventConsumer).click() }
        fragment.binding.payByMenuLayout.payByMenuButton.click()
        fragment.payByCard()
        awaitOrderDone()
        assertEquals(listOf(listOf(11000, 1000, 909, 0), listOf(10000, 0, 909, 0)), posPayments())
        assertTrue(VanApps.requests.first().data!!.toString().contains("&tot_amt=11000&org_amt=10091&duty_amt=1000&tax_amt=909&"))
    }

    @Test
    fun dutchPayInThreeThroughTheJTNetDaemon() {
        useVan("JT NET")
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent("net.jt.pos.demon.JTNetDemon").setPackage("net.jt.pos.demon"),
            ComponentName("net.jt.pos.demon", "net.jt.pos.demon.JTNetDemon"), VanApps.JTNetDaemon().binder
        )
        val fragment = openPayment("제육볶음", "안주", "공기밥")
        fragment.binding.paymentTypeSelectLayout.payDutchButton.click()
        with(fragment.binding.payDutchLayout) {
            keyClear.click()
            key3.click()
            assertEquals("3,667원", cost.text.toString())
            repeat(3) { paid ->
                payDutchButton.click()
                fragment.payByCard { waitUntil { stored().size == paid + 1 || shownDialog() != null } }
            }
        }
        awaitOrderDone()
        assertEquals(listOf(listOf(3667, 334, 303, 0), listOf(3667, 333, 303, 0), listOf(3666, 333, 303, 0)), posPayments())
    }

    @Test
    fun aDeclinedCardShowsTheMessageAndNothingIsSaved() {
        useVan("KICC")
        VanApps.declineMessage = "한도초과"
        val fragment = openPayment("제육볶음")
        fragment.binding.paymentTypeSelectLayout.payAllButton.click()
        fragment.payByCard()
        waitUntil { ShadowToast.getTextOfLatestToast() == "한도초과" }
        assertTrue(stored().isEmpty())
        assertTrue(currentFragment() is PaymentFragment)
        assertFalse(pos.received.any { it.startsWith("주문요청") })
    }

    /** Each VAN's request, answered by its stand-in and read back by its response class; then declined. */
    @Test
    fun everyVanRoundTrip() {
        val today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        for (van in listOf(VanType.NICE, VanType.KIS, VanType.KICC, VanType.KOVAN, VanType.KCP, VanType.JT_NET)) {
            val manager = PaymentManager(van)
            fun roundTrip() = manager.makePaymentRequest(CREDIT_CARD, 55000, 5000, 3, "1234567890", "123-45-67890").let {
                val (code, data) = if (it is JTNetRequest) 0 to Intent().putExtra("RESPONSE_MSG", VanApps.jtnet(it.makeSendData()))
                else VanApps.answer(it.toRequestIntent())
                manager.parsePaymentResponse(CREDIT_CARD, data, code)
            }
            VanApps.declineMessage = null
            val result = roundTrip().toPaymentResult(CREDIT_CARD)
            assertEquals("$van", today, result.approvalDate)
            // KCP and JTNet answers carry no amounts: the payment screen puts in its own
            if (van != VanType.KCP && van != VanType.JT_NET) assertEquals("$van", listOf(55000, 5000, 4545, 3),
                listOf(result.cost, result.taxFreeCost, result.tax, result.installment))
            VanApps.declineMessage = "한도초과"
            assertEquals("$van", "Fail", roundTrip()::class.simpleName)
        }
        // a JTNet answer marked processed whose reply code is not 0000 is a refusal
        VanApps.declineMessage = null
        val jtnet = PaymentManager(VanType.JT_NET)
        val request = jtnet.makePaymentRequest(CREDIT_CARD, 55000, 5000, 3, "1234567890", "123-45-67890") as JTNetRequest
        val answer = VanApps.jtnet(request.makeSendData()).also { "8100".toByteArray().copyInto(it, 5 + 96) }
        assertEquals("Fail", jtnet.parsePaymentResponse(CREDIT_CARD, Intent().putExtra("RESPONSE_MSG", answer), 0)::class.simpleName)
    }

    @Test
    fun aResultThePosNeverAnswersStillEndsTheOrderAndStaysStored() {
        pos.silent.add("결제내역")
        val fragment = openPayment("제육볶음")
        fragment.binding.paymentTypeSelectLayout.payAllButton.click()
        fragment.payByCard()
        awaitOrderDone()
        assertEquals(1, stored().size)
    }

    @Test
    fun aResultThePosRefusesStaysInTheLogUntilAResendIsTaken() {
        pos.paymentRefusal = "마감된 영업일입니다."
        val fragment = openPayment("제육볶음")
        fragment.binding.paymentTypeSelectLayout.payAllButton.click()
        fragment.payByCard()
        awaitOrderDone()
        assertEquals(1, stored().size)

        // settings (past the staff PIN) > log > payment results
        (currentFragment() as MenuListFragment).navigate(Navigate.to(R.id.actionHomeToSetting))
        waitUntil { currentFragment() is SettingFragment }
        (currentFragment() as SettingFragment).binding.logButton.click()
        val logs = { currentFragment()!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        waitUntil { logs().any { it is LogFragment } }
        logs().filterIsInstance<LogFragment>().first().binding.paymentResultLog.click()
        waitUntil { currentFragment() is LogPaymentResultFragment }
        val list = (currentFragment() as LogPaymentResultFragment).binding.list
        waitUntil { list.adapter!!.itemCount == 1 }

        list.row(0, R.id.button).click()
        waitUntil { pos.received.count { it.startsWith("결제내역") } == 2 }
        Thread.sleep(300)
        idle()
        assertEquals(1, stored().size)
        assertEquals(1, list.adapter!!.itemCount)

        pos.paymentRefusal = null
        list.row(0, R.id.button).click()
        waitUntil { list.adapter!!.itemCount == 0 }
        assertTrue(stored().isEmpty())
        assertEquals(listOf(listOf(10000, 0, 909, 0)), posPayments())
    }
}
