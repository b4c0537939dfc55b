/*
 * After a keyboard show or hide animation ends, keeps the focus of one view in line with the
 * keyboard: it requests focus when the keyboard is up and nothing in the window is focused, and it
 * clears focus when the keyboard is gone. The insets pass through untouched.
 */
package kr.co.melneren.pllic.tableorder.ui.talk.animationCallback

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ControlFocusInsetsAnimationCallback(
    private val view: View,
    dispatchMode: Int = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            // Posting runs the check after this callback returns, reading root insets through
            // `getRootWindowInsets`.
            view.post {
                checkFocus()
            }
        }
    }

    private fun checkFocus() {
        val root = ViewCompat.getRootWindowInsets(view)
        val isImeVisible = root?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        // A missing root-insets object counts as keyboard hidden, so only a view that is already
        // focused is affected.
        if (isImeVisible && view.rootView.findFocus() == null) {
            view.requestFocus()
        } else if (!isImeVisible && view.isFocused) {
            view.clearFocus()
        }
    }
}
