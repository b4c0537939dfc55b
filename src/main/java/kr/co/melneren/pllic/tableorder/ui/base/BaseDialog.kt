/*
 * Hosts a ViewBinding layout in a dialog that is shown immersive full screen and sized in dp. The
 * binding is inflated and set as content at construction; show applies the system UI flags and
 * then the requested size; dismiss cancels dialogScope. Flow collection and delayed dismissal run
 * in dialogScope, so they stop when the dialog is dismissed.
 */
package kr.co.melneren.pllic.tableorder.ui.base

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine

class BaseDialog<T : ViewBinding>(
    private val activity: Activity,
    var widthDP: Int? = null,
    var heightDP: Int? = null,
    inflate: (LayoutInflater) -> T
) : Dialog(activity) {

    companion object {
        /**
         * The values -1 and -2 equal the platform's LayoutParams match-parent and wrap-content
         * values, so show passes them to the window unchanged.
         */
        const val MATCH_PARENT = -1
        const val WRAP_CONTENT = -2
    }

    /**
     * Converts dp to pixels with the activity's display density and truncates the fraction, so 100
     * dp at density 2.0 gives 200 px.
     */
    private fun dpToPx(dp: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        activity.resources.displayMetrics,
    ).toInt()

    val dialogScope = CoroutineScope(BaseCoroutine.ui)

    val binding: T = inflate(activity.layoutInflater).also {
        it.root.clipToOutline = true
    }

    init {
        setContentView(binding.root)
        // Full alpha on a transparent color leaves the window background see-through, so only the
        // layout's own background shows.
        setBackgroundColor(android.R.color.transparent, 255)
    }

    override fun show() {
        // Immersive full screen with hidden navigation bar
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        // A dialog that fills both dimensions has nothing behind it to dim.
        if (widthDP == MATCH_PARENT && heightDP == MATCH_PARENT) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        super.show()
        // The size is applied after super.show, and a null width or height keeps the window's
        // current value.
        window?.attributes = window?.attributes?.also {
            widthDP?.let { width -> it.width = if (width == WRAP_CONTENT || width == MATCH_PARENT) width else dpToPx(width) }
            heightDP?.let { height -> it.height = if (height == WRAP_CONTENT || height == MATCH_PARENT) height else dpToPx(height) }
        }
    }

    override fun dismiss() {
        // Once cancelled, the scope stays cancelled, so observers and dismissAfter jobs launched
        // after this never run.
        dialogScope.cancel()
        super.dismiss()
    }

    fun dismissAfter(delayMS: Long) {
        dialogScope.launch(BaseCoroutine.default) {
            delay(delayMS)
            withContext(BaseCoroutine.ui) {
                dismiss()
            }
        }
    }

    /**
     * The default alpha is 255 * 60 / 100 = 153, about 60% opacity.
     */
    fun setBackgroundColor(@ColorRes colorResId: Int, alpha: Int = 255 * 60 / 100) = this.window?.let {
        val color = ColorDrawable(ContextCompat.getColor(context, colorResId))
        color.alpha = alpha
        it.setBackgroundDrawable(color)
    }

    fun setSoftInputResizable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.window?.setDecorFitsSystemWindows(false)
            // Pad the content by the keyboard height so it stays visible
            this.window?.decorView?.setOnApplyWindowInsetsListener { _, windowInsets ->
                val imeHeight = windowInsets.getInsets(WindowInsets.Type.ime()).bottom
                // The listener returns the insets unconsumed, so they still pass on to child
                // views.
                this.window?.decorView?.setPadding(0, 0, 0, imeHeight)
                windowInsets
            }
        } else {
            this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    fun <T> observe(flow: Flow<T>, observer: (T) -> Unit) = dialogScope.launch(BaseCoroutine.ui) {
        flow.collect { observer.invoke(it) }
    }

    /**
     * Because this is a member extension, it can only be called where a BaseDialog is the
     * receiver.
     */
    fun <U> Flow<U>.observeT(observer: (U) -> Unit): Job = observe(this, observer)
}
