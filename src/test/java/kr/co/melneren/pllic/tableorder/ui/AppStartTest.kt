package kr.co.melneren.pllic.tableorder.ui

import android.content.Intent
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestBase() {

    @Test
    fun startsConnectedAndShowsTheSyncedMenu() {
        launch()
        waitUntil { currentFragment() is MenuListFragment }
        val texts = activity.window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("식사", "안주", "음료/주류")))
    }

    @Test
    fun withoutServerIpItOpensTheSettings() {
        launch(serverIp = null, sync = false, table = null)
        waitUntil { currentFragment() is SettingFragment }
    }

    @Test
    fun withThePosDownTheDisconnectedDialogShows() {
        pos.stop()
        launch(sync = false, table = null, awaitConnection = false)
        val text = activity.getString(R.string.pos_disconnected)
        waitUntil { dialogShows(text, whole = true) }
    }

    @Test
    fun bootCompletedOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
