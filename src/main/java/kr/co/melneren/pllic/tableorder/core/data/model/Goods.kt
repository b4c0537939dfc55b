/*
 * Parses a flat text response into Goods: the body is cut into records on ":;", each record into
 * columns on ":", and columns 0 to 15 go by position into the constructor. A blank body or blank
 * record yields nothing. A record that throws while mapping, such as one with fewer than 16
 * columns, is printed with printStackTrace and dropped, so the other records still parse.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import java.time.LocalDate
import java.time.LocalTime
import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault
import kr.co.melneren.pllic.tableorder.core.util.toLocalDate
import kr.co.melneren.pllic.tableorder.core.util.toLocalTime

data class Goods(
    val id: String,
    val name: String,
    val price: Int,
    val taxFree: Boolean,
    val cookTypeLevel1: String,
    val productType: String,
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
) : ResponsePacket.BodyElement() {
    companion object {
        fun from(responseBody: String): List<Goods> = responseBody.takeIf { it.isNotBlank() }?.split(":;").orEmpty()
            .mapNotNull {
                it.takeIf(String::isNotBlank)?.runCatching {
                    val columns = split(":")
                    // Numbers that fail to parse become 0. taxFree is true unless column 3 parses
                    // to 1, so "0" or non-numeric text both give true. soldOut is true only when
                    // column 6 parses to 1.
                    Goods(
                        columns[0],
                        columns[1],
                        columns[2].toIntOrDefault(0),
                        columns[3].toIntOrDefault(0) != 1,
                        columns[4],
                        columns[5],
                        columns[6].toIntOrDefault(0) == 1,
                        columns[7].toIntOrDefault(0),
                        columns[8],

                        columns[9].toLocalDate("yyyy-MM-dd"),
                        columns[10].toLocalDate("yyyy-MM-dd"),
                        columns[11].toLocalTime("HHmmss"),
                        columns[12].toLocalTime("HHmmss"),
                        columns[13].toIntOrDefault(0),

                        columns[14].toLocalTime("HHmm"),
                        columns[15].toLocalTime("HHmm"),
                    )
                }
                    ?.onFailure { it.printStackTrace() }
                    ?.getOrNull()
            }
            .orEmpty()
    }
}
