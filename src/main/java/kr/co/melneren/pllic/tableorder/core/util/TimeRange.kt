/*
 * A closed LocalTime range that may wrap past midnight; equal bounds count as empty yet still
 * contain that one time.
 */
package kr.co.melneren.pllic.tableorder.core.util

import java.time.LocalTime

class TimeRange(
    override val start: LocalTime,
    override val endInclusive: LocalTime,
) : ClosedRange<LocalTime> {

    override fun contains(value: LocalTime): Boolean {
        return when {
            isEmpty() -> value == start
            // In a wrapped range such as 22:00..02:00, 23:30 and 01:00 match but 12:00 does not.
            containsMidnight() -> value >= start || value <= endInclusive
            else -> value >= start && value <= endInclusive
        }
    }

    override fun isEmpty(): Boolean {
        return start == endInclusive
    }

    fun containsMidnight(): Boolean {
        return start > endInclusive
    }
}
