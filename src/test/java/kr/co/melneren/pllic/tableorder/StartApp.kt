package kr.co.melneren.pllic.tableorder

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (not a test; the default test run leaves it out): the POS and HTTPS stand-ins, then
 * MainActivity from the launcher with the server IP set to this machine; it connects and syncs, and
 * the screen it reached is saved to target/screen.png and its texts to target/screen.txt.
 * Run: `mvn -o -q test -Dtest=StartApp && cat target/screen.txt`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {

    @Test
    fun run() {
        launch()
        // Gives the menu images from the HTTPS stand-in time to arrive.
        val end = System.currentTimeMillis() + 3_000
        waitUntil { System.currentTimeMillis() > end }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = "screen: ${currentFragment()?.javaClass?.simpleName}\n" +
            view.texts().filter { it.isNotBlank() }.joinToString("\n") +
            (shownDialog()?.let { "\ndialog: " + it.texts().joinToString(" | ") } ?: "")
        File("target/screen.txt").writeText(texts + "\n")
    }
}
