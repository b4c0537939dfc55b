/*
 * Robolectric tests that run the settings screens the way staff would, from the app's home screen.
 * Each test launches the app against the POS server stub. It then enters the settings by tapping
 * the empty-cart notice five times and typing a two-digit PIN made from today's day of the month.
 * `detail()` reads the fragment shown in the settings' nested NavHostFragment, so tests can wait
 * for the right detail screen before they click by id. Afterwards they check the data store,
 * `pos.received` and related stub state, dialogs, toasts and started activities. The covered jobs
 * are server IP changes, DB sync, table change, app options, an unsupported VAN, app update and
 * remote support.
 */
package kr.co.melneren.pllic.tableorder.ui.setting

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.os.Environment
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.tableSelect.TableSelectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import stub.pos.PosServer

/** The settings jobs, run as staff would from the app's home screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTestBase() {

    /** Taps [view] five times, as the hidden staff entry expects. */
    private fun tapFiveTimes(view: View) = repeat(5) { view.performClick(); idle() }

    /**
     * A non-null lookup inside the dialog, so a missing id fails the test at once instead of
     * later.
     */
    private fun Dialog.view(id: Int): View = findViewById<View>(id)!!

    /** Types [pin] on the auth dialog's keypad and confirms. */
    private fun enterPin(dialog: Dialog, pin: String) {
        // Digit keys mapped to keypad buttons; `getValue` throws on any character in the PIN that
        // is not a digit.
        val keys = mapOf('0' to R.id.button_0, '1' to R.id.button_1, '2' to R.id.button_2, '3' to R.id.button_3,
            '4' to R.id.button_4, '5' to R.id.button_5, '6' to R.id.button_6, '7' to R.id.button_7,
            '8' to R.id.button_8, '9' to R.id.button_9)
        pin.forEach { dialog.view(keys.getValue(it)).performClick() }
        // The confirm button is pressed after the last digit, so the PIN is checked in one go.
        dialog.view(R.id.confirmButton).performClick()
    }

    private fun authDialog(): Dialog {
        // Other dialogs may be shown first, so the auth dialog is recognised by its keypad and not
        // just by being the top dialog.
        waitUntil { shownDialog()?.findViewById<View>(R.id.keypad) != null }
        return shownDialog()!!
    }

    /** Opens the settings through the staff entry on the home screen. */
    private fun openSettings() {
        // The empty-cart notice exists only once the menu board is laid out.
        waitUntil { activity.findViewById<View>(R.id.emptySelectedMenuNotifyText) != null }
        tapFiveTimes(activity.findViewById<View>(R.id.emptySelectedMenuNotifyText)!!)
        // The PIN is the day of the month padded to two digits, e.g. day 7 gives "07".
        enterPin(authDialog(), LocalDate.now().dayOfMonth.toString().padStart(2, '0'))
        waitUntil { currentFragment() is SettingFragment }
    }

    /** The screen shown in the settings' detail area. */
    private fun detail(): Fragment? =
        (currentFragment()?.childFragmentManager?.findFragmentById(R.id.settingDetail) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.lastOrNull()

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        // `idle()` runs the work the click posted before the caller checks anything.
        idle()
    }

    /** The system tells the app's Wi-Fi callback this tablet's address (and, last, its IPv6 one), as on a device. */
    private fun hostReportsIp(ip: String) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // The link has an IPv4 /24 address and then a link-local IPv6 one, so the app has to keep
        // the IPv4 address even though IPv6 comes last.
        val lp = LinkProperties().apply { addLinkAddress(LinkAddress("$ip/24")); addLinkAddress(LinkAddress("fe80::1/64")) }
        // Every registered callback is told about a new network, as the system would do when Wi-Fi
        // comes up.
        shadowOf(cm).networkCallbacks.forEach { it.onLinkPropertiesChanged(ShadowNetwork.newInstance(1), lp) }
    }

    @Test
    fun todaysPinOpensTheSettings() {
        launch()
        openSettings()
        // The connection settings are the first detail screen after login.
        waitUntil { detail() is ConnectionSettingFragment }
    }

    @Test
    fun wrongPinFromTheDisconnectedDialogIsRefused() {
        pos.stop()
        // With the POS stopped and no sync or table, launch shows the disconnected dialog, which
        // also accepts the five-tap staff entry.
        launch(sync = false, table = null, awaitConnection = false)
        val disconnected = activity.getString(R.string.pos_disconnected)
        waitUntil { dialogShows(disconnected, whole = true) }
        tapFiveTimes(shownDialog()!!.view(R.id.textView))
        val auth = authDialog()
        // "00" can never match, since the day of the month is never 0.
        enterPin(auth, "00")
        waitUntil { auth.view(R.id.incorrectLoginInfoText).visibility == View.VISIBLE }
        assertTrue(auth.isShowing)
        // A refused PIN keeps the auth dialog open and does not open the settings.
        assertTrue(currentFragment() !is SettingFragment)
    }

    @Test
    fun serverIpIsCheckedThenTheAppReconnectsToIt() {
        launch()
        openSettings()
        waitUntil { detail() is ConnectionSettingFragment }
        click(R.id.serverIPAddressSettingLayout)
        val dialog = shownDialog()!!
        val input = dialog.view(R.id.serverIPEditText) as EditText
        // 300 is outside the 0–255 octet range, so the address is rejected.
        input.setText("300.1.1.1")
        dialog.view(R.id.saveButton).performClick()
        waitUntil { dialog.view(R.id.incorrectIpAddressText).visibility == View.VISIBLE }
        assertTrue(dialog.isShowing)
        // The rejected address is not stored; the server IP stays at loopback.
        assertEquals("127.0.0.1", connection.dataStoreManager.serverIP.value)

        // The POS moves to another address: the app must leave the old one and reach it there.
        pos.stop()
        // The test waits for the app to notice the lost connection before moving the server.
        waitUntil { !connection.connectionState.value }
        // The POS's port is bound on a second loopback address, so the app can connect only if it
        // really uses the new IP.
        ServerSocket(6500, 1, InetAddress.getByName("127.0.0.2")).use { moved ->
            Thread.sleep(900) // the button ignores repeats within 800 ms
            input.setText("127.0.0.2")
            dialog.view(R.id.saveButton).performClick()
            waitUntil { !dialog.isShowing }
            moved.soTimeout = 10_000
            // `accept` throws after 10 seconds if the app never connects, which fails the test.
            moved.accept().close()
        }
        // A new server clears the stored table, since the table belonged to the old POS.
        waitUntil { connection.dataStoreManager.tableInfo.value == null }
        assertEquals("127.0.0.2", connection.dataStoreManager.serverIP.value)
        waitUntil { activity.findViewById<TextView>(R.id.serverIPAddressText)!!.text == "127.0.0.2" }
    }

    @Test
    fun dbUpdateAndPosPushRefillRoomAndShowTheTime() {
        launch(sync = false, table = null)
        openSettings()
        waitUntil { detail() is ConnectionSettingFragment }
        val time = activity.findViewById<TextView>(R.id.lastUpdateDBTimeText)!!
        // Launched without sync, the DB has no update time yet.
        assertEquals("데이터 없음", time.text.toString())
        click(R.id.updateDBLayout)
        waitUntil { dialogShows(activity.getString(R.string.sinkSuccess)) }
        // The wait dialog was shown during the sync.
        assertTrue(ShadowDialog.getShownDialogs().any { activity.getString(R.string.pleaseWait) in it.texts() })
        // The time is shown as year.month.day. followed by hours:minutes:seconds.
        waitUntil { time.text.matches(Regex("\\d{4}\\.\\d\\d\\.\\d\\d\\. \\d\\d:\\d\\d:\\d\\d")) }
        // The synced tables, counted over all groups of the table map, add up to 8.
        assertEquals(8, runBlocking { connection.localDBManager.getTableData().first() }.values.sumOf { it.size })
        shownDialog()!!.dismiss()

        val first = time.text.toString()
        // The time shows whole seconds, so the test waits past one second for the next sync to
        // show a different time.
        Thread.sleep(1100)
        // A push from the POS starts a resync without any tap.
        pos.push("마스타수신")
        waitUntil { dialogShows(activity.getString(R.string.sinkSuccess)) && time.text.toString() != first }
    }

    @Test
    fun pickingATableSendsTblchgWithThisTabletsIp() {
        launch(table = 1 to 1)
        openSettings()
        hostReportsIp("192.168.0.23")
        // The callback's IPv4 address is shown as the device IP.
        waitUntil { activity.findViewById<TextView>(R.id.deviceIPAddressText)?.text == "192.168.0.23" }
        click(R.id.tableNumberSettingLayout)
        waitUntil { currentFragment() is TableSelectFragment && activity.window.decorView.find("3번") != null }
        activity.window.decorView.find("3번")!!.performClick()
        idle()
        click(R.id.selectButton)
        waitUntil { currentFragment() is SettingFragment }
        // The request names 3 as the new table and carries the tablet's IPv4 address.
        assertTrue(pos.received.toString(), "TBLCHG|1|3|192.168.0.23:;" in pos.received)
        assertEquals("192.168.0.23", pos.tableIps["3"])
        waitUntil { activity.findViewById<TextView>(R.id.tableNumberText)?.text == "3" }
        // Only after the POS has answered does the stored table become (1, 3).
        assertEquals(1 to 3, connection.dataStoreManager.tableInfo.value)
    }

    @Test
    fun aRefusedOrUnansweredTblchgKeepsTheTable() {
        launch(table = 1 to 1)
        hostReportsIp("192.168.0.23")
        openSettings()
        click(R.id.tableNumberSettingLayout)
        waitUntil { activity.window.decorView.find("3번") != null }
        activity.window.decorView.find("3번")!!.performClick()
        idle()
        // the POS no longer knows table 3 and refuses with its reason
        pos.tableNumbers.remove("3")
        click(R.id.selectButton)
        waitUntil { dialogShows("등록되지 않은 테이블입니다.") }
        assertTrue(dialogShows(activity.getString(R.string.failToChangeTable)))
        assertEquals(1 to 1, connection.dataStoreManager.tableInfo.value)
        shownDialog()!!.dismiss()

        pos.tableNumbers.add("3")
        // The POS now takes TBLCHG but never answers it.
        pos.silent.add("TBLCHG")
        click(R.id.selectButton)
        // The longer wait covers the app's timeout on an unanswered request.
        waitUntil(15_000) { dialogShows(activity.getString(R.string.failToChangeTable)) }
        assertTrue(pos.received.any { it.startsWith("TBLCHG|1|3|") })
        // A failed change leaves the table picker open and the table unchanged.
        assertTrue(currentFragment() is TableSelectFragment)
        assertEquals(1 to 1, connection.dataStoreManager.tableInfo.value)
    }

    @Test
    fun appOptionsAreStoredAndTheHomeScreenFollows() {
        launch()
        openSettings()
        click(R.id.appSettingButton)
        waitUntil { detail() is AppSettingFragment }
        activity.findViewById<Spinner>(R.id.menuScreenAutoReturnTimeSettingSpinner)!!.setSelection(3) // 1분
        activity.findViewById<Spinner>(R.id.orderHistoryScreenAutoReturnTimeSettingSpinner)!!.setSelection(0) // 30초
        activity.findViewById<Spinner>(R.id.screenSaverTimerSettingSpinner)!!.setSelection(0) // 60초
        // Each click toggles one option: talk turns on, service call turns off, payment turns on.
        // The guest-count toggle is clicked but not checked afterwards.
        listOf(R.id.useTalkAndPresentFunctionSettingLayout, R.id.useServiceCallFunctionSettingLayout,
            R.id.usePaymentFunctionSettingLayout, R.id.useInputNumberOfGuestsSettingLayout).forEach(::click)
        val store = connection.dataStoreManager
        waitUntil {
            store.menuScreenAutoReturnTimerSec.value == 60 && store.orderHistoryScreenAutoReturnTimerSec.value == 30 &&
                store.screenSaverTimerSec.value == 60 && store.useTalkAndPresentFunction.value &&
                !store.useServiceCallFunction.value && store.usePaymentFunction.value
        }
        assertTrue(activity.findViewById<CompoundButton>(R.id.usePaymentFunctionSettingSwitch)!!.isChecked)

        click(R.id.closeButton)
        waitUntil { currentFragment() is MenuListFragment }
        // With service call off, its button is hidden on the board, while the talk button is
        // shown.
        assertFalse(activity.findViewById<View>(R.id.actionMenuListToServiceCall)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.actionMenuListToTalk)!!.isShown)

        // The exit button of the app options closes the app's screen.
        openSettings()
        click(R.id.appSettingButton)
        waitUntil { detail() is AppSettingFragment }
        click(R.id.exitAppButton)
        // The exit button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paymentStaysOffWithAnUnsupportedVan() {
        // The POS reports a VAN the app has no payment module for.
        pos.stop()
        val shop = Files.createTempFile("shop", ".txt")
        // The shop file's VAN is rewritten to one the app has no module for.
        Files.writeString(shop, Files.readString(Paths.get("stubs/pos/shop.txt")).replace(":NICE:", ":KS NET:"))
        // A restart can fail while the old socket still holds the port, so it is retried up to 100
        // times; `firstNotNullOf` throws if every try fails.
        pos = (1..100).firstNotNullOf { Thread.sleep(20); runCatching { PosServer.start(6500, shop) }.getOrNull() }
        launch()
        openSettings()
        click(R.id.appSettingButton)
        waitUntil { detail() is AppSettingFragment }
        click(R.id.usePaymentFunctionSettingLayout)
        waitUntil { dialogShows("지원하지 않는 Van 타입입니다.") }
        idle()
        // The refusal leaves payment switched off in the data store.
        assertFalse(connection.dataStoreManager.usePaymentFunction.value)
    }

    @Test
    fun updateDownloadsTheApkAndHandsItToTheInstaller() {
        launch()
        openSettings()
        waitUntil { detail() is ConnectionSettingFragment }
        // As on a device, the public Download folder lies in the external storage the FileProvider shares.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // External storage is rooted at the Download folder's parent, so the FileProvider can
        // share files inside that folder.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        click(R.id.versionLayout)
        val app = shadowOf(activity.application)
        lateinit var install: Intent
        // The installer intent is kept as soon as an activity is started.
        waitUntil { app.nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content", install.data!!.scheme)
        assertEquals("kr.co.melneren.pllic.tableorder.provider", install.data!!.authority)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = Paths.get("stubs/http/files/cdn.tableorder.example/releases/app-releaseTableOrder.apk")
        // The provider path is its root name followed by the file's place under external storage.
        assertEquals("/download/Download/app-releaseTableOrder.apk", install.data!!.path)
        // The saved APK is byte for byte the file the HTTP stub serves.
        assertTrue(Files.readAllBytes(apk).contentEquals(File(downloads, "app-releaseTableOrder.apk").readBytes()))
        // The progress dialog closes once the installer has been handed the file.
        waitUntil { shownDialog()?.findViewById<View>(R.id.progress) == null }
    }

    @Test
    fun failedUpdateSaysSo() {
        launch()
        openSettings()
        waitUntil { detail() is ConnectionSettingFragment }
        val apk = Paths.get("stubs/http/files/cdn.tableorder.example/releases/app-releaseTableOrder.apk")
        val away = apk.resolveSibling("away.apk")
        // The served APK is moved aside so the download finds nothing; `finally` puts it back even
        // if the test fails, so later tests still find it.
        Files.move(apk, away)
        try {
            click(R.id.versionLayout)
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            Files.move(away, apk)
        }
        assertEquals("업데이트 파일을 찾지 못했습니다.", ShadowToast.getTextOfLatestToast())
        // A failed download starts no installer.
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }

    @Test
    fun remoteSupportOpensTheSupportAppOrSaysItIsMissing() {
        launch()
        openSettings()
        waitUntil { detail() is ConnectionSettingFragment }
        click(R.id.remoteSupportLayout)
        // With the support app not installed, a warning dialog is shown.
        waitUntil { dialogShows(activity.getString(R.string.notInstalledWarning)) }

        val support = ComponentName("com.seetrol.seetrolask", "com.seetrol.seetrolask.Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(support)
            // The support activity is registered with a launcher filter, so the app's launch
            // intent resolves to it.
            addIntentFilterForActivity(support, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        shownDialog()?.dismiss()
        Thread.sleep(900) // the button ignores repeats within 800 ms
        click(R.id.remoteSupportLayout)
        // The second tap starts the support app's activity.
        assertEquals("com.seetrol.seetrolask", shadowOf(activity.application).nextStartedActivity?.component?.packageName)
    }
}
