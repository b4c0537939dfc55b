/*
 * Checks how the running app reacts to commands the PosServer pushes over the open connection, and
 * what the app reports back. Each test launches the app, calls pos.push with a raw command and
 * waits for the effect. The effect may be a state dialog, the pickup sound, a brightness change or
 * a restart, the payment switch in the data store, or a changed menu row. giveDeviceStatus feeds
 * battery and Wi-Fi data through Robolectric shadows, so the keep-alive packet and the table
 * change carry known values.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.view.WindowManager.LayoutParams
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.network.RequestResult
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.util.DataSource

/** What the POS pushes to the running app, and what the app reports back to it (on the tablet's screen). */
@RunWith(RobolectricTestRunner::class)
class PosPushTest : AppTestBase() {

    @Test
    fun stateDialogsFollowThePos() {
        launch()
        // Each state is pushed only after the previous one's dialog has shown, so the dialogs are
        // checked one at a time.
        mapOf(
            "BREAK" to R.string.break_time, "FIX" to R.string.fixing,
            "FINISHED" to R.string.order_finished, "RESERVED" to R.string.reserved
        ).forEach { (state, text) ->
            pos.push("CHANGE_STATE%$state")
            waitUntil { dialogShows(activity.getString(text), whole = true) }
        }
        pos.push("CHANGE_STATE%NONE")
        // NONE leaves no dialog shown.
        waitUntil { shownDialog() == null }
    }

    @Test
    fun pickupPlaysTheSoundAndShowsTheDialog() {
        launch()
        // The host's media framework knows the sound; the app names it by its resource id.
        val sound = DataSource.toDataSource(activity, Uri.parse("android.resource://${activity.packageName}/${R.raw.pick_up_sound}"))
        // Registers media info with a 1000 ms duration for that source, so the shadow player can
        // prepare and start it.
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(1000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects every player the app creates from this point on.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        pos.push("CHANGE_STATE%PICKUP")
        waitUntil { dialogShows(activity.getString(R.string.pickup_request), whole = true) }
        waitUntil { players.any { it.dataSource == sound && it.state == ShadowMediaPlayer.State.STARTED } }
        assertTrue(activity.resources.openRawResource(R.raw.pick_up_sound).use { it.readBytes().isNotEmpty() })
    }

    @Test
    fun screenAndRestartCommandsReachMainActivity() {
        launch()
        val window = activity.window
        pos.push("CHANGE_STATE%SCROFF")
        // SCROFF turns the brightness override off and clears FLAG_KEEP_SCREEN_ON; SCRON undoes
        // both.
        waitUntil { window.attributes.screenBrightness == LayoutParams.BRIGHTNESS_OVERRIDE_OFF }
        assertEquals(0, window.attributes.flags and LayoutParams.FLAG_KEEP_SCREEN_ON)
        pos.push("CHANGE_STATE%SCRON")
        waitUntil { window.attributes.screenBrightness == LayoutParams.BRIGHTNESS_OVERRIDE_NONE }
        assertTrue(window.attributes.flags and LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        pos.push("CHANGE_STATE%RST")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // RST starts MainActivity again with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun prepaidAndPostpaidSwitchPayment() {
        launch()
        val usePayment = connection.dataStoreManager.usePaymentFunction
        // One command turns payment on and the other turns it off; usePayment follows each in
        // turn.
        pos.push("선불전환")
        waitUntil { usePayment.value }
        pos.push("후불전환")
        waitUntil { !usePayment.value }
    }

    @Test
    fun goodsModChangesTheMenuScreen() {
        launch()
        waitUntil { currentFragment() is MenuListFragment }
        // Fields are separated by colons and the record ends in ';'. The test checks only the name
        // and the price 8500, shown as 8,500원.
        pos.push("GOODSMOD%1002:차돌된장찌개:8500:1:1:0:0:0:차돌박이 된장:::::0:::;")
        waitUntil { activity.window.decorView.texts().containsAll(listOf("차돌된장찌개", "8,500원")) }
    }

    @Test
    fun keepAliveAndTableChangeReportTheDeviceStatus() {
        // Set before launch, so the keep-alive is refused with this text, which the app then shows
        // as a dialog.
        pos.aliveRefusal = "등록되지 않은 태블릿입니다."
        launch()
        giveDeviceStatus(batteryPercent = 45, linkSpeed = 72, ip = "192.168.0.23")
        // The exact keep-alive packet, carrying the given IP and link speed, must appear among
        // what the server received.
        waitUntil { "ALIVE|1|192.168.0.23|4|72Mbps|23.12.04|NONE:;" in pos.received }
        waitUntil { dialogShows("등록되지 않은 태블릿입니다.", whole = true) }
        val table2 = runBlocking { connection.localDBManager.getTable(1, 2).first() }
        // The table change reports this device's IP for table 2, and the server stores it in
        // tableIps.
        assertTrue(runBlocking { connection.requestTableChange(table2) } is RequestResult.Success)
        assertEquals("192.168.0.23", pos.tableIps["2"])
    }

    /** The host's part: the battery broadcast and the Wi-Fi network callbacks (DeviceManager on API 31+). */
    private fun giveDeviceStatus(batteryPercent: Int, linkSpeed: Int, ip: String) {
        // Sticky, so a receiver registered later still gets the last value; level 45 on a scale of
        // 100.
        activity.applicationContext.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, batteryPercent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        idle()
        // The Wi-Fi info carries the link speed and a fixed signal strength, and is attached below
        // as the capabilities' transport info.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setLinkSpeed(linkSpeed); shadowOf(it).setRssi(-50) }
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).setTransportInfo(wifi)
        }
        // The address with a /24 prefix is the one the keep-alive must report.
        val link = LinkProperties().apply { addLinkAddress(LinkAddress("$ip/24")) }
        val network = ShadowNetwork.newInstance(1)
        // Calls every network callback the app registered, capabilities first and then link
        // properties.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            it.onCapabilitiesChanged(network, capabilities)
            it.onLinkPropertiesChanged(network, link)
        }
        // Runs the looper, so the app handles the callbacks before the test goes on.
        idle()
    }
}
