/*
 * Pattern-based formatting and parsing for java.time types, used by the Room converters; each call
 * compiles the pattern into a new DateTimeFormatter.
 */
package kr.co.melneren.pllic.tableorder.core.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

fun LocalDateTime.toString(pattern: String): String =
    this.format(DateTimeFormatter.ofPattern(pattern))

fun LocalDate.toString(pattern: String): String =
    this.format(DateTimeFormatter.ofPattern(pattern))

fun LocalTime.toString(pattern: String): String =
    this.format(DateTimeFormatter.ofPattern(pattern))

/**
 * Any parsing failure, including an invalid pattern, is caught by runCatching and returned as null
 * instead of being thrown.
 */
fun String.toLocalDateTime(pattern: String): LocalDateTime? = kotlin.runCatching {
    LocalDateTime.parse(this, DateTimeFormatter.ofPattern(pattern))
}.getOrNull()

fun String.toLocalDate(pattern: String): LocalDate? = kotlin.runCatching {
    LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern))
}.getOrNull()

fun String.toLocalTime(pattern: String): LocalTime? = kotlin.runCatching {
    LocalTime.parse(this, DateTimeFormatter.ofPattern(pattern))
}.getOrNull()
