/*
 * A toast request that carries either a string resource with format arguments or a ready-made
 * message. Each form also has a duration, which defaults to LENGTH_SHORT.
 */
package kr.co.melneren.pllic.tableorder.ui

import androidx.annotation.StringRes

class Toast {

    val resId: Int
    val arguments: Array<Any>
    val message: String?
    val duration: Int

    /**
     * In the resource form, message is left null, so a reader can tell the two forms apart.
     */
    constructor(
        @StringRes resId: Int,
        arguments: Array<Any>,
        duration: Int = android.widget.Toast.LENGTH_SHORT
    ) {
        this.resId = resId
        this.arguments = arguments
        this.message = null
        this.duration = duration
    }

    constructor(
        message: String,
        duration: Int = android.widget.Toast.LENGTH_SHORT
    ) {
        // In the message form, resId is set to NO_ID and the argument list is empty, so a resId of
        // -1 marks a plain-message toast.
        this.resId = NO_ID
        this.arguments = arrayOf()
        this.message = message
        this.duration = duration
    }

    companion object {
        const val NO_ID = -1
    }
}
