/*
 * Image view that cycles through the screen-saver images. Info is set first. showScreenSaver then
 * suspends in a loop, loading each file from a CDN path built from the codes and waiting
 * onSwitchTime between images. The loop ends when hideScreenSaver clears the flag or when the
 * calling coroutine is cancelled.
 */
package kr.co.melneren.pllic.tableorder.ui.home.screensaver

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.delay

class ScreenSaverView(context: Context, attributeSet: AttributeSet): AppCompatImageView(context, attributeSet) {

    private lateinit var screenInfo: ScreenSaverInfo

    private var isShown = false

    fun setScreenSaverInfo(screenInfo: ScreenSaverInfo) {
        // An empty list is ignored and the earlier info is kept, so the loop below never repeats
        // over zero files.
        if (screenInfo.fileNames.isEmpty()) return
        this.screenInfo = screenInfo
    }

    /**
     * Shows nothing while no non-empty info was ever set.
     */
    suspend fun showScreenSaver() {
        if (!::screenInfo.isInitialized) return
        visibility = View.VISIBLE
        isShown = true

        // The flag is checked only between full passes, so after hideScreenSaver the current pass
        // still loads its remaining images.
        while (isShown){
            repeat(screenInfo.fileNames.size) { index ->
                val fileName = screenInfo.fileNames[index]
                val imageLoader = ImageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data("https://cdn.tableorder.example/ads/${screenInfo.businessCode}/${screenInfo.shopCode}/$fileName")
                    .target(
                        onSuccess = { result ->
                            setImageDrawable(result)
                        }
                    )
                    .build()
                imageLoader.enqueue(request)
                delay(screenInfo.onSwitchTime)
            }
        }
    }

    fun hideScreenSaver() {
        isShown = false
        visibility = View.GONE
    }
}
