/*
 * Passes the message of an error raised by an order request to the onFail callback.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse

/**
 * 주문 요청 오류 처리 핸들러
 */
class RequestOrderErrorHandler(private val onFail: (String?) -> Unit) {
    suspend operator fun invoke(collector: FlowCollector<CommonResponse>, e: Throwable) {
        // The message may be null, and nothing is emitted to the collector after the error.
        onFail(e.message)
    }
}
