package kr.co.melneren.pllic.tableorder

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.melneren.pllic.tableorder.application.PllicTableOrderService
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import stub.http.HttpStub
import stub.pos.PosServer

/**
 * Runs the app as Android would, against the POS and HTTPS stand-ins: MainActivity from the launcher, and
 * the service it starts. The test does the host's part (creating the started service, running the
 * main looper) and no more.
 */
abstract class AppTestBase {
    lateinit var pos: PosServer
    private lateinit var http: HttpStub
    lateinit var activityController: ActivityController<MainActivity>
    private var serviceController: ServiceController<PllicTableOrderService>? = null

    val activity: MainActivity get() = activityController.get()
    val service: PllicTableOrderService get() = serviceController!!.get()
    val connection: SocketConnection get() = service.socketConnection

    @Before
    fun startStandIns() {
        pos = PosServer.start(6500, Paths.get("stubs/pos/shop.txt"))
        http = HttpStub.start(443, Paths.get("stubs/http/files").toAbsolutePath(), Paths.get("stubs/http/stub.p12"))
    }

    @After
    fun stopAll() {
        runCatching { activityController.pause().stop().destroy() }
        runCatching { serviceController?.destroy() }
        pos.stop()
        http.stop()
    }

    /**
     * Launches MainActivity and creates the service it starts. With a [serverIp], the stored POS
     * address is set as staff would; with [sync], the POS stand-in pushes `마스타수신` and the test
     * waits for the data to be in Room; with a [table], it is stored as this tablet's table.
     */
    fun launch(
        serverIp: String? = "127.0.0.1",
        sync: Boolean = true,
        table: Pair<Int, Int>? = 1 to 1,
        awaitConnection: Boolean = true
    ): MainActivity {
        // The service is created first, as after an earlier start, so the stored settings are in
        // place when MainActivity comes up; MainActivity starting it again finds it running.
        serviceController = Robolectric.buildService(PllicTableOrderService::class.java).create()
        if (serverIp != null) {
            runBlocking { connection.dataStoreManager.setServerIP(serverIp) }
            if (awaitConnection) waitUntil { connection.connectionState.value }
        }
        activityController = Robolectric.buildActivity(MainActivity::class.java).setup()
        if (sync) {
            // A finished sync stores its time right after showing the success dialog, which closes itself.
            val before = connection.dataStoreManager.lastDBUpdateTime.value
            pos.push("마스타수신")
            waitUntil(30_000) { connection.dataStoreManager.lastDBUpdateTime.value != before }
            if (dialogShows(activity.getString(R.string.sinkSuccess), whole = true)) shownDialog()?.dismiss()
        }
        if (table != null) {
            runBlocking {
                connection.dataStoreManager.setTable(connection.localDBManager.getTable(table.first, table.second).first())
            }
            waitUntil { connection.dataStoreManager.tableInfo.value == table }
        }
        idle()
        return activity
    }

    /** Runs the main looper until [condition] holds, for at most [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) {
                "condition not met in $timeoutMs ms; screen: ${currentFragment()}, dialog: ${shownDialog()?.texts()}"
            }
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The fragment shown by the activity's navigation host. */
    fun currentFragment(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.lastOrNull()

    fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Every text shown under this view. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun Dialog.texts(): List<String> = window?.decorView?.texts().orEmpty()

    /** Whether the shown dialog has a text containing [text] (equal to it, if [whole]). */
    fun dialogShows(text: String, whole: Boolean = false) =
        shownDialog()?.texts()?.any { if (whole) it == text else text in it } == true

    /** The first view under this one (itself included) that [match]es. */
    fun View.find(match: (View) -> Boolean): View? = if (match(this)) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

    /** The first shown view under this one showing [text]. */
    fun View.find(text: String): View? = find { it is TextView && it.isShown && it.text.toString() == text }

    /** Clicks the view showing [text], or the nearest parent that takes clicks. */
    fun View.click(text: String) {
        var view: View = checkNotNull(find(text)) { "no $text in ${texts()}" }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    fun Table.key() = floor to number
}
