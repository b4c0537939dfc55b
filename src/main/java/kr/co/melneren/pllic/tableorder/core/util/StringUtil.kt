/*
 * Pads strings to fixed widths using String.format width specifiers, and adds small helpers for
 * nullable strings and for parsing a StringBuilder into a Uri.
 */
package kr.co.melneren.pllic.tableorder.core.util

import android.net.Uri

fun String.fill(length: Int): String {
    return String.format("%" + length + "s", this)
}

/**
 * Inside with, this is the number of missing characters. For example, "ab".rightWithFill(5, "0")
 * formats "0" to width 3, which gives "ab  0". A string longer than maxLength throws.
 */
fun String.rightWithFill(maxLength: Int, pad: String): String = with(maxLength - this.length) {
    when {
        this == 0 -> this@rightWithFill
        this > 0  -> String.format("%s%s", this@rightWithFill, pad.fill(this))
        else      -> throw StringIndexOutOfBoundsException("[ERROR]${this@rightWithFill}")
    }
}

fun String.rightWithFill(maxLength: Int, pad: Int) = this.rightWithFill(maxLength, pad.toString())

fun String.leftWithFill(maxLength: Int, pad: String): String = with(maxLength - length) {
    when {
        this == 0 -> this@leftWithFill
        this > 0  -> String.format("%s%s", pad.fill(this), this@leftWithFill)
        else      -> throw StringIndexOutOfBoundsException("[ERROR]${this@leftWithFill}")
    }
}

/* For Integer */
fun Int.leftWithFill(maxLength: Int, pad: Int) = String.format("%${pad}${maxLength}d", this)

/* For Nullable String */
inline fun String?.orThrow(t: Throwable): String = this ?: throw t

inline val StringBuilder.toUri: Uri
    inline get() = Uri.parse(this.toString())
