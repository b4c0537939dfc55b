/*
 * Navigation requests: a destination id plus optional arguments, or an "up" request marked by id
 * -1 with no arguments.
 */
package kr.co.melneren.pllic.tableorder.ui

import android.os.Bundle
import androidx.annotation.IdRes

class Navigate private constructor(
    val navIdRes: Int,
    val arguments: Bundle?
) {
    companion object {
        fun up(): Navigate {
            return Navigate(
                navIdRes = -1,
                arguments = null
            )
        }

        fun to(
            @IdRes navIdRes: Int,
            arguments: Bundle? = null
        ): Navigate {
            return Navigate(
                navIdRes = navIdRes,
                arguments = arguments
            )
        }
    }
}
