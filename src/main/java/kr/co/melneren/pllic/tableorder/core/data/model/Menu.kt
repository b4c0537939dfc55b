/*
 * Describes a menu item and works out, from the clock in the system default zone, whether its
 * event price and ordering window apply now, and when the event next starts and ends. Each
 * time-based getter and function reads the clock on every call, so two reads can disagree across a
 * boundary. An event schedule needs all four event fields. If any of them is null, the event
 * getters return null and isEventTime returns false. The containsMidnight result shifts the last
 * allowed start, or the first end, by one day.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kr.co.melneren.pllic.tableorder.core.util.TimeRange

data class Menu(
    val id: String,
    val name: String,
    val groupId: String,
    val position: String,
    val price: Int,
    val taxFree: Boolean,
    val productType: String,
    val optionId: String,
    val soldOut: Boolean,
    val badgeType: Int,
    val description: String,
    val eventStartDate: LocalDate?,
    val eventEndDate: LocalDate?,
    val eventStartTime: LocalTime?,
    val eventEndTime: LocalTime?,
    val eventPrice: Int,
    val orderAbleStartTime: LocalTime?,
    val orderAbleEndTime: LocalTime?,
) {
    /**
     * Recomputed on each read. It returns the first start if that is still ahead. Otherwise it
     * returns the next eventStartTime from now, or null once that is past the last start, which is
     * eventEndDate at eventStartTime, one day earlier when containsMidnight is true. Example:
     * start 22:00, end 02:00, now 23:00, first start past, so the candidate is tomorrow at 22:00.
     */
    val nextEventStartDateTime: LocalDateTime?
        get() {
            return if (eventStartDate == null || eventEndDate == null || eventStartTime == null || eventEndTime == null) {
                null
            } else {
                val eventStartDateTime = eventStartDate.atTime(eventStartTime)
                val currentTime = ZonedDateTime.now(ZoneId.systemDefault()).toLocalDateTime()
                if (eventStartDateTime > currentTime) {
                    eventStartDateTime
                } else {
                    val timeRange = TimeRange(eventStartTime, eventEndTime)
                    val isContainMidnight = timeRange.containsMidnight()
                    (if (eventStartTime < currentTime.toLocalTime()) currentTime.plusDays(1) else currentTime)
                        .with(eventStartTime).run {
                            // When the current time equals eventStartTime, the candidate is now
                            // itself and still counts as upcoming.
                            this.takeIf { this <= (if (isContainMidnight) eventEndDate.minusDays(1) else eventEndDate).atTime(eventStartTime) }
                        }
                }
            }
        }

    /**
     * The first end falls the day after eventStartDate when containsMidnight is true. Later ends
     * follow the same next-occurrence rule as the start, and the result is null once the candidate
     * passes eventEndDate at eventEndTime.
     */
    val nextEventEndDateTime: LocalDateTime?
        get() {
            return if (eventStartDate == null || eventEndDate == null || eventStartTime == null || eventEndTime == null) {
                null
            } else {
                val timeRange = TimeRange(eventStartTime, eventEndTime)
                val isContainMidnight = timeRange.containsMidnight()
                val firstEventEndDateTime =
                    (if (isContainMidnight) eventStartDate.plusDays(1) else eventStartDate).atTime(
                        eventEndTime
                    )
                val currentTime = ZonedDateTime.now(ZoneId.systemDefault()).toLocalDateTime()
                if (firstEventEndDateTime > currentTime) {
                    firstEventEndDateTime
                } else {
                    (if (eventEndTime < currentTime.toLocalTime()) currentTime.plusDays(1) else currentTime)
                        .with(eventEndTime).run {
                            this.takeIf { this <= eventEndDate.atTime(eventEndTime) }
                        }
                }
            }
        }

    // 현재 일자가 이벤트가격이 적용중인 날짜인지 판단 (여러날짜에 걸쳐 이벤트중인지여부 판단. - 매일 특정시간대만 이벤트적용되는경우포함)
    fun isEventTime(): Boolean {
        val eventStartDate = eventStartDate ?: return false
        val eventEndDate = eventEndDate ?: return false
        val startTime = eventStartTime ?: return false
        val endTime = eventEndTime ?: return false
        val now = ZonedDateTime.now(ZoneId.systemDefault())
        val (today, nowTime) = now.toLocalDate() to now.toLocalTime()
        // Both date bounds are inclusive. The daily window is then checked against the clock time
        // alone.
        val isValidEventDate =
            (today >= eventStartDate && today <= eventEndDate)
        if (!isValidEventDate) return false
        val timeRange = TimeRange(startTime, endTime)
        return timeRange.contains(nowTime)
    }

    //주문이 가능한 시간인지 확인한다.
    fun isOrderAbleTime(): Boolean {
        // If either bound is unset, ordering is allowed at any time.
        val orderStartTime = orderAbleStartTime ?: return true
        val orderEndTime = orderAbleEndTime ?: return true
        val currentTime = ZonedDateTime.now(ZoneId.systemDefault()).toLocalTime()
        val timeRange = TimeRange(orderStartTime, orderEndTime)

        return timeRange.contains(currentTime)
    }

    companion object {
        /**
         * All event and order-time fields are null, so isEventTime is false, both next-event
         * getters are null and isOrderAbleTime is true.
         */
        val UNINITIALIZED = Menu(
            id = "",
            name = "",
            groupId = "",
            position = "",
            price = 0,
            taxFree = false,
            productType = "",
            optionId = "",
            soldOut = false,
            badgeType = 0,
            description = "",
            eventStartDate = null,
            eventEndDate = null,
            eventStartTime = null,
            eventEndTime = null,
            eventPrice = 0,
            orderAbleStartTime = null,
            orderAbleEndTime = null
        )
    }
}
