@file:JvmName("SocketConnectionKt")

package kr.co.melneren.pllic.tableorder.core.network

import java.net.SocketException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout

import kr.co.melneren.pllic.tableorder.core.BaseCoroutine

/*********************************************
 *
 *   POS 요청 요청 / 결과 구조
 *
 **********************************************/

/** How long a POS reply is waited for, by request and by each POS request's own reply listener. */
internal const val POS_REPLY_TIMEOUT_MS = 10000L

internal fun <R> request(timeoutMS: Long = POS_REPLY_TIMEOUT_MS, requestBlock: suspend () -> RequestResult<R>): Flow<R> =
    flow {
        // The timeout covers requestBlock; on expiry withTimeout throws
        // TimeoutCancellationException. A Fail result surfaces as SocketException, and the block
        // runs on BaseCoroutine.io.
        withTimeout(timeoutMS) {
            when (val result = requestBlock()) {
                is RequestResult.Success -> emit(result.data)
                is RequestResult.Fail -> throw SocketException(result.message)
            }
        }
    }.flowOn(BaseCoroutine.io)
