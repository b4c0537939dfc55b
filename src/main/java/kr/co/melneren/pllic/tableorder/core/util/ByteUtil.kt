/*
 * Extension helpers that encode strings either with the platform default charset or as EUC-KR okio
 * ByteStrings.
 */
package kr.co.melneren.pllic.tableorder.core.util

import java.nio.charset.Charset
import okio.ByteString
import okio.ByteString.Companion.encode

val DEFAULT: Charset = Charset.defaultCharset()

val EUC_KR: Charset = Charset.forName("EUC-KR")

fun String.toDefaultByteArray() = toByteArray(DEFAULT)

fun String.getEuc_kr(): ByteString = this.encode(EUC_KR)
