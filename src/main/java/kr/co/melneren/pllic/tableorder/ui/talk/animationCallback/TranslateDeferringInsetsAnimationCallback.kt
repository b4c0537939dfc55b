/*
 * Moves a view along with an animating inset, such as the keyboard, by translating it each frame.
 * The translation is the deferred insets minus the persistent insets, clamped so it is never
 * negative, and it is reset to zero when the animation ends.
 */
package kr.co.melneren.pllic.tableorder.ui.talk.animationCallback

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class TranslateDeferringInsetsAnimationCallback(
    private val view: View,
    @param:WindowInsetsCompat.Type.InsetsType private val persistentInsetTypes: Int,
    @param:WindowInsetsCompat.Type.InsetsType private val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    init {
        // Overlapping type masks throw IllegalArgumentException at construction.
        require((persistentInsetTypes and deferredInsetTypes) == 0) {
            "persistentInsetTypes and deferredInsetTypes can not contain any of  same WindowInsetsCompat.Type values"
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val typesInset = insets.getInsets(deferredInsetTypes)
        val otherInset = insets.getInsets(persistentInsetTypes)

        // Example: a keyboard bottom inset of 800 and a navigation bar bottom of 120 give a diff
        // bottom of 680, so translationY is -680. Before the keyboard passes 120, the clamp keeps
        // the diff at 0.
        val diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE)
        view.translationX = (diff.left - diff.right).toFloat()
        view.translationY = (diff.top - diff.bottom).toFloat()

        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Clearing both axes puts the view back at its laid-out position once no animation drives
        // it.
        view.translationX = 0f
        view.translationY = 0f
    }
}
