/*
 * Runs the given success callback once per invocation, directly in the caller's coroutine.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import kotlinx.coroutines.CoroutineScope

/**
 * 결제 성공 처리 액션
 */
class SendPaymentResultAction(private val onSuccess: () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess()
    }
}
