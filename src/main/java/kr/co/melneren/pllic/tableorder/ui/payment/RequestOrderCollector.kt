/*
 * Routes each order response to a success or failure callback by its status, running the callback
 * inside emit on the collecting coroutine.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.flow.FlowCollector
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse

/**
 * 주문 요청 결과 수집기
 */
class RequestOrderCollector(
    private val onSuccess: () -> Unit,
    private val onFail: (String?) -> Unit
) : FlowCollector<CommonResponse> {
    override suspend fun emit(response: CommonResponse) {
        when (response.status) {
            CommonResponse.Status.SUCCESS -> onSuccess()
            // The response message, which may be null, goes to onFail; any other status is
            // ignored.
            CommonResponse.Status.FAIL -> onFail(response.message)
            else -> { }
        }
    }
}
