/*
 * Fixed-width field helpers for the JTNet send data: strings are padded with spaces through
 * rightWithFill, integers with 0 through leftWithFill, each to maxLength.
 */
package kr.co.melneren.pllic.tableorder.core.payment.jtnet

import kr.co.melneren.pllic.tableorder.core.util.fill
import kr.co.melneren.pllic.tableorder.core.util.leftWithFill
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.rightWithFill

fun String.rightWithFillSpace(maxLength: Int): String {
    return try {
        rightWithFill(maxLength, " ")
    } catch (e: StringIndexOutOfBoundsException) {
        // 채우기 실패 시 예외 메시지, 메시지가 없으면 공백으로 채운 문자열
        e.message.orDefault(" ".fill(maxLength))
    }
}

/**
 * CardPay uses this for the installment field at width 2 and the amount fields at width 9.
 */
fun Int.leftWithFillZero(maxLength: Int): String {
    return leftWithFill(maxLength, 0)
}

private var previousTaxFreeCost: Int = 0
