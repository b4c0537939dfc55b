package kr.co.melneren.pllic.tableorder.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.payment.PaymentFragment
import kr.co.melneren.pllic.tableorder.ui.talk.TalkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.van.VanApps

/**
 * Gifts and talk between tables. This app is table 1번. Table 2번 is either this same app
 * (the POS stand-in gives this machine's address for it, so requests reach the app's own table
 * server and its dialogs answer them) or [Peer], the test acting as another tablet.
 */
@RunWith(RobolectricTestRunner::class)
class BetweenTablesTest : AppTestBase() {

    @Test
    fun giftAcceptedGoesToThePosAsPresentAndDeniedDoesNot() {
        start()
        // 2번 is this same app, so the arrival dialog below appears on this screen.
        giveToTable("2번")
        // The other table sees who sends what, and accepts.
        val arrived = "1번 테이블에서 선물을 보냈습니다"
        // Waits until the arrival dialog lists the gifted menu, which shows that the sender's cart
        // came along.
        waitUntil { dialogWith(arrived)?.texts()?.contains("제육볶음") == true }
        dialogWith(arrived)!!.click(activity.getString(R.string.accept))
        waitUntil { dialogWith(activity.getString(R.string.presentRequestAccepted)) != null }
        // Accepting sends exactly one gift packet to the POS, carrying the cart's single line.
        assertEquals(listOf("선물요청|1|2|1003:제육볶음:1:0:10000::;"), pos.received.filter { it.startsWith("선물요청") })
        // An accepted gift empties the sender's cart.
        waitUntil { menuList().viewModel.selectedMenuList.isEmpty() }

        giveToTable("2번")
        waitUntil { dialogWith(arrived) != null }
        dialogWith(arrived)!!.click(activity.getString(R.string.deny))
        waitUntil { dialogWith(activity.getString(R.string.presentRequestDenied)) != null }
        // A denial adds no packet and leaves the one cart item in place.
        assertEquals(1, pos.received.count { it.startsWith("선물요청") })
        assertEquals(1, menuList().viewModel.selectedMenuList.size)
    }

    @Test
    fun withPaymentAGiftIsPaidFirstAndLeavingItsPaymentCancelsIt() {
        start()
        // Payment is turned on in the data store; the wait on the next line makes sure the flag is
        // set before anything is given.
        runBlocking { connection.dataStoreManager.setUsePaymentFunctionState(true) }
        waitUntil { connection.dataStoreManager.usePaymentFunction.value }
        val pay = activity.getString(R.string.payment)
        fun giftToPayment() {
            giveToTable("2번")
            waitUntil { dialogWith("1번 테이블에서 선물을 보냈습니다") != null }
            dialogWith("1번 테이블에서 선물을 보냈습니다")!!.click(activity.getString(R.string.accept))
            // With payment on, accepting leads to a dialog that offers payment.
            waitUntil { dialogWith(pay) != null }
            dialogWith(pay)!!.click(pay)
            waitUntil { currentFragment() is PaymentFragment }
        }
        // Presses pay-all, card and start in that order, then answers the card app's request and
        // returns to the menu board.
        fun payAll() = with((currentFragment() as PaymentFragment).binding) {
            paymentTypeSelectLayout.payAllButton.performClick()
            paymentMethodSelectLayout.cardPayButton.performClick()
            installmentSelectLayout.startPaymentButton.performClick()
            // NICE answers as an activity result, as Android would hand it back
            val shadow = shadowOf(activity)
            // The card request is started for a result; waiting for it keeps the answer from being
            // given before the request exists.
            waitUntil { shadow.peekNextStartedActivity() != null }
            val request = shadow.nextStartedActivityForResult.intent
            // VanApps.answer builds the result code and data for that request, and receiveResult
            // hands them back to the activity.
            VanApps.answer(request).let { (code, data) -> shadow.receiveResult(request, code, data) }
            waitUntil { dialogWith(activity.getString(R.string.orderRequestSuccess)) != null }
            closeDialogs()
            waitUntil { currentFragment() is MenuListFragment }
        }
        giftToPayment()
        payAll()
        // After payment the gift was sent once and one payment was recorded.
        assertEquals(listOf("선물요청|1|2|1003:제육볶음:1:0:10000::;"), pos.received.filter { it.startsWith("선물요청") })
        assertEquals(1, pos.payments.size)

        // The paid gift left the cart; a later order is the table's own.
        assertTrue(menuList().viewModel.selectedMenuList.isEmpty())
        // A table's own order of the same menu starts from the now empty cart.
        waitUntil { menuList().view?.find("제육볶음") != null }
        menuList().requireView().click("제육볶음")
        // With payment on, an ordinary order also goes through PaymentFragment.
        menuList().binding.orderDoneButton.performClick()
        waitUntil { currentFragment() is PaymentFragment }
        payAll()
        assertEquals(1, pos.received.count { it.startsWith("선물요청") })
        // The own order adds no gift packet and goes out as a single 주문요청 with the same line.
        assertTrue(pos.received.single { it.startsWith("주문요청") }.endsWith("|1003:제육볶음:1:0:10000::;"))
        assertEquals(2, pos.payments.size)

        // Leaving a gift's payment unpaid cancels the gift on the other table.
        giftToPayment()
        // Closing an unpaid gift payment asks for confirmation first.
        onScreen(R.id.closeButton).performClick()
        dialogWith(activity.getString(R.string.presentCancelWarningHeader))!!.click(activity.getString(R.string.yes))
        // The receiving side, which is also this app, shows that 1번's gift was cancelled.
        waitUntil { dialogWith(activity.getString(R.string.presentRequestCanceled, "1번")) != null && currentFragment() is MenuListFragment }
        // Still one gift packet: the cancelled gift never reached the POS.
        assertEquals(1, pos.received.count { it.startsWith("선물요청") })
    }

    @Test
    fun anotherTablesGiftAndTalkAreAnsweredAndTheTalkRunsBothWays() {
        start()
        val peer = Peer()
        // Gifts from 2번 and 3번; 2번's is cancelled before it is answered and only its dialog closes.
        peer.send("REQ_PRESENT", mapOf("menuList" to listOf(mapOf("menuID" to "3001", "menuName" to "콜라", "count" to 2, "price" to 2000))))
        waitUntil { dialogWith("콜라")?.texts()?.contains("2번 테이블에서 선물을 보냈습니다") == true }
        // A second Peer on its own connection acts as 3번.
        Peer(3).send("REQ_PRESENT", mapOf("menuList" to listOf(mapOf("menuID" to "3002", "menuName" to "사이다", "count" to 1, "price" to 2000))))
        waitUntil { dialogWith("사이다") != null }
        peer.send("NOTIFY_PRESENT_CANCEL")
        // The cancel closes only 2번's dialog; 3번's dialog stays open and is denied next.
        waitUntil { dialogWith(activity.getString(R.string.presentRequestCanceled, "2번")) != null && dialogWith("콜라") == null }
        dialogWith("사이다")!!.click(activity.getString(R.string.deny))

        // A talk from 2번 left unanswered is denied when its countdown ends.
        val question = activity.getString(R.string.talkRequestConfirmQuestion)
        peer.send("REQ_TALK")
        waitUntil { dialogWith(question) != null }
        // Thirty-one one-second steps of the main looper's clock run past the request's countdown.
        repeat(31) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The automatic denial goes back to the peer as RES_TALK with isAccept false.
        assertEquals(false, peer.read().also { assertEquals("RES_TALK", it["command"].asString) }["body"].asJsonObject["isAccept"].asBoolean)
        waitUntil { dialogWith(question) == null }

        // A talk from 2번: accepted, a message each way, and this table leaves.
        peer.send("REQ_TALK")
        waitUntil { dialogWith(question) != null }
        dialogWith(activity.getString(R.string.talkRequestConfirmQuestion))!!.click(activity.getString(R.string.accept))
        peer.read().let {
            assertEquals("RES_TALK", it["command"].asString)
            // The answer names this app as table number 1.
            assertEquals(1, it["table"].asJsonObject["number"].asInt)
            assertEquals(true, it["body"].asJsonObject["isAccept"].asBoolean)
        }
        waitUntil { (currentFragment() as? TalkFragment)?.view?.texts()?.contains("2번 대화하기") == true }
        peer.send("TALK_MESSAGE", mapOf("message" to "안녕하세요"))
        waitUntil { currentFragment()!!.requireView().texts().contains("안녕하세요") }
        (onScreen(R.id.talkEditText) as EditText).setText("반갑습니다")
        onScreen(R.id.sendTalkButton).performClick()
        peer.read().let {
            assertEquals("TALK_MESSAGE", it["command"].asString)
            assertEquals("반갑습니다", it["body"].asJsonObject["message"].asString)
        }
        waitUntil { currentFragment()!!.requireView().texts().contains("반갑습니다") }
        onScreen(R.id.closeButton).performClick()
        waitUntil { dialogWith("예") != null }
        // Confirming the exit dialog is what sends TALK_EXIT.
        dialogWith("예")!!.click("예")
        assertEquals("TALK_EXIT", peer.read()["command"].asString)
        waitUntil { currentFragment() is MenuListFragment }

        // This table asks 2번 over the open connection; 2번 accepts, then leaves.
        requestTalk("2번")
        // The request arrives on the peer's socket rather than in this app's own dialog.
        peer.read().let {
            assertEquals("REQ_TALK", it["command"].asString)
            assertEquals(1, it["table"].asJsonObject["number"].asInt)
        }
        peer.send("RES_TALK", mapOf("isAccept" to true))
        waitUntil { (currentFragment() as? TalkFragment)?.view?.texts()?.contains("2번 대화하기") == true }
        peer.send("TALK_EXIT")
        // After the other side exits, the message field is disabled.
        waitUntil { !onScreen(R.id.talkEditText).isEnabled }
        peer.socket.close()
    }

    @Test
    fun talkDeniedOrToATableThatDoesNotAnswerShowsWhy() {
        start()
        // 3번's tablet never registered with the POS, so no address answers for it.
        requestTalk("2번")
        waitUntil { dialogWith("1번 테이블에서 대화를 요청했습니다") != null }
        dialogWith("1번 테이블에서 대화를 요청했습니다")!!.click(activity.getString(R.string.deny))
        waitUntil { dialogWith(activity.getString(R.string.talkRequestDenied)) != null }
        assertFalse(currentFragment() is TalkFragment)

        closeDialogs()
        currentFragment()!!.requireView().click("3번")
        currentFragment()!!.requireView().click(activity.getString(R.string.requestTalk))
        // The wait is longer than the default, because the failure for 3번 comes only after the
        // attempt to reach it ends.
        waitUntil(15_000) { dialogWith(activity.getString(R.string.talkRequestFailed)) != null }

        closeDialogs()
        onScreen(R.id.closeButton).performClick()
        giveToTable("3번")
        waitUntil(15_000) { dialogWith(activity.getString(R.string.presentRequestFailed)) != null }
        // A failed gift leaves the cart as it was.
        assertEquals(1, menuList().viewModel.selectedMenuList.size)
    }

    private fun start() {
        launch()
        // This flips the stored state, so talk and gifts end up on only if they were off at
        // launch.
        runBlocking { connection.dataStoreManager.toggleUseTalkAndPresentFunctionState() }
        pos.tableIps["2"] = "127.0.0.1"
        // Waiting for the table label confirms the board shows this app as table 1번.
        waitUntil { (currentFragment() as? MenuListFragment)?.view?.texts()?.contains(activity.getString(R.string.tableNumber, "1번")) == true }
    }

    /**
     * Throws if the current fragment has no view with that id.
     */
    private fun onScreen(id: Int): View = currentFragment()!!.requireView().findViewById<View>(id)!!

    private fun menuList() = currentFragment() as MenuListFragment

    /** Puts 제육볶음 in the cart and gives the cart to [table]. */
    private fun giveToTable(table: String) {
        waitUntil { currentFragment() is MenuListFragment && menuList().requireView().find("제육볶음") != null }
        // Adds the menu only to an empty cart, so an item left over from a denied gift is reused
        // rather than doubled.
        if (menuList().viewModel.selectedMenuList.isEmpty()) menuList().requireView().click("제육볶음")
        waitUntil { menuList().viewModel.selectedMenuList.isNotEmpty() }
        // Dismisses leftover dialogs, so later dialogWith lookups match only new ones.
        closeDialogs()
        onScreen(R.id.orderPresent).performClick()
        waitUntil { currentFragment()?.view?.find(table) != null }
        currentFragment()!!.requireView().click(table)
        onScreen(R.id.selectButton).performClick()
        waitUntil { dialogWith(activity.getString(R.string.presentTableCheck)) != null }
        // Confirming here sends the gift.
        dialogWith(activity.getString(R.string.presentTableCheck))!!.click(activity.getString(R.string.orderPresent))
    }

    private fun requestTalk(table: String) {
        closeDialogs()
        onScreen(R.id.actionMenuListToTalk).performClick()
        waitUntil { currentFragment()?.view?.find(table) != null }
        currentFragment()!!.requireView().click(table)
        currentFragment()!!.requireView().click(activity.getString(R.string.requestTalk))
    }

    private fun closeDialogs() {
        // Dismisses every dialog Robolectric recorded as shown, then runs the looper so the
        // dismissals take effect.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
    }

    /** The showing dialog with a text that contains [text]. */
    private fun dialogWith(text: String) =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && d.texts().any { text in it } }

    /**
     * Throws if the dialog has no window.
     */
    private fun android.app.Dialog.click(text: String) = window!!.decorView.click(text)

    /** Table 2번's (or [number]'s) tablet: one connection to this app's table server, 4-byte length then JSON. */
    private inner class Peer(number: Int = 2) {
        // Connects to the app's table server. The 10-second read timeout makes a missing reply
        // fail the read instead of blocking forever.
        val socket = Socket("127.0.0.1", 15382).apply { soTimeout = 10_000 }
        // The row for floor 1 and [number] from the app's own database; it goes into every packet
        // as the sender.
        private val table = runBlocking { connection.localDBManager.getTable(1, number).first() }

        fun send(command: String, body: Any = emptyMap<String, Any>()) {
            // Gson writes table, command and body as one JSON object, and Kotlin's toByteArray
            // encodes it as UTF-8.
            val bytes = Gson().toJson(mapOf("table" to table, "command" to command, "body" to body)).toByteArray()
            // writeInt puts the length first as 4 big-endian bytes, followed by the JSON bytes.
            DataOutputStream(socket.getOutputStream()).run { writeInt(bytes.size); write(bytes); flush() }
        }

        /** The next packet from the app; runs the main looper while it waits. */
        fun read(): JsonObject {
            val input = DataInputStream(socket.getInputStream())
            // Waiting through waitUntil keeps the main looper running, so the app can produce its
            // reply while the test waits.
            waitUntil { input.available() > 0 }
            // Reads exactly the announced length; readFully blocks until it has all of it or the
            // socket timeout ends.
            val bytes = ByteArray(input.readInt()).also { input.readFully(it) }
            // Kotlin's String(ByteArray) decodes as UTF-8, matching how send encodes.
            return JsonParser.parseString(String(bytes)).asJsonObject
        }
    }
}
