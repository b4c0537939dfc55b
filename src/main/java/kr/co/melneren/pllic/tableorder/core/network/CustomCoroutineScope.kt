package kr.co.melneren.pllic.tableorder.core.network

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine

/**
 * Scope of the SocketConnection, not tied to any viewModelScope or lifecycleScope. The
 * SupervisorJob keeps one failed request or socket coroutine from cancelling the others.
 */
internal class CustomCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + BaseCoroutine.io
}
