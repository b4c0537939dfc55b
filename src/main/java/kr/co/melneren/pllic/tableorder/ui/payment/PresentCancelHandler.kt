package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector

// Errors are ignored
private suspend fun FlowCollector<Unit>.presentCancelHandler(e: Throwable) {
}
