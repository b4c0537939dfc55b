@file:JvmName("PaymentResponseParseUtilKt")

package kr.co.melneren.pllic.tableorder.core.payment

import android.content.Intent

/*********************************************
 *
 *    모든 VAN, 결제 수단에서 사용할 수 있는 공통 레벨의 유틸 함수
 *
 **********************************************/

internal fun Intent.parseString(key: String): String {
    // A missing extra yields an empty string, never null.
    return getStringExtra(key) ?: ""
}

internal fun String.parseToInt(): Int {
    return try {
        toInt()
    } catch (e: Throwable) {
        // Any conversion failure, including empty text, becomes InvalidResponseDataException.
        throw InvalidResponseDataException(this)
    }
}
