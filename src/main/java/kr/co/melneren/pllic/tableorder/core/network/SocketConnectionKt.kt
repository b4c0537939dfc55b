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

internal fun <R> request(timeoutMS: Long = 10000L, requestBlock: suspend () -> RequestResult<R>): Flow<R> =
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
