/*
 * Supplies main, default and IO coroutine contexts that share one exception handler, so uncaught
 * failures in coroutines launched with them reach Crashlytics.
 */
package kr.co.melneren.pllic.tableorder.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

internal object BaseCoroutine {
    /**
     * Fires only for uncaught exceptions from launch-style coroutines; async failures surface at
     * await instead.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, t ->
        handleError(t)
    }

    val ui: CoroutineContext = Dispatchers.Main + exceptionHandler
    val default: CoroutineContext = Dispatchers.Default + exceptionHandler
    val io: CoroutineContext = Dispatchers.IO + exceptionHandler

    private fun handleError(t: Throwable) {
        FirebaseCrashlytics.getInstance().apply {
            recordException(t)
        }
        t.printStackTrace()
    }
}
