/*
 * Launches the whole app through AppTestBase and checks where it lands at startup. A normal start
 * goes to the synced menu board, and a start with no stored server IP opens the settings. With the
 * POS stopped the disconnected dialog shows, and a database rewound to schema version 2 must still
 * open and sync. One further case checks that ACTION_BOOT_COMPLETED leads to MainActivity being
 * started.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.content.Intent
import kr.co.melneren.pllic.tableorder.AppTestBase
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.modules.DataModule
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
        // The text list is the failure message, so a failed assertion shows what the screen held.
        assertTrue(texts.toString(), texts.containsAll(listOf("식사", "안주", "음료/주류")))
    }

    @Test
    fun anUpdateOverAVersion2DatabaseStartsAndSyncs() {
        // the database as version 2 left it: tbEmployee still there, no option selectedCount yet
        DataModule.provideDatabase(RuntimeEnvironment.getApplication()).apply {
            openHelper.writableDatabase.run {
                execSQL("CREATE TABLE tbEmployee (`number` TEXT NOT NULL, `name` TEXT, `pw` TEXT, PRIMARY KEY(`number`))")
                execSQL("ALTER TABLE tbCookTypeLevel3 DROP COLUMN selectedCount")
                version = 2
            }
            // Closed before launch, so the app opens the file afresh and finds version 2.
            close()
        }
        launch()
        waitUntil { currentFragment() is MenuListFragment && activity.window.decorView.texts().contains("식사") }
    }

    @Test
    fun withoutServerIpItOpensTheSettings() {
        // No server IP, no sync and no table, so the app has nothing to connect to.
        launch(serverIp = null, sync = false, table = null)
        waitUntil { currentFragment() is SettingFragment }
    }

    @Test
    fun withThePosDownTheDisconnectedDialogShows() {
        // Stopped before launch, so the first connection attempt fails. awaitConnection = false
        // keeps launch from waiting for a connection that never comes.
        pos.stop()
        launch(sync = false, table = null, awaitConnection = false)
        val text = activity.getString(R.string.pos_disconnected)
        waitUntil { dialogShows(text, whole = true) }
    }

    @Test
    fun bootCompletedOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Runs the broadcast, which records MainActivity's start on the shadow application.
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
