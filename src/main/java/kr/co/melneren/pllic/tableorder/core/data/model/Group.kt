/*
 * Parses a ":;"-separated body into Group rows, whose ":"-split columns are id, name and position
 * in that order. Blank input or blank records yield nothing, and rows that throw are printed and
 * skipped.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class Group(
    val id: String,
    val name: String,
    val position: Int,
) : ResponsePacket.BodyElement() {
    companion object {
        fun from(responseBody: String): List<Group> = responseBody.takeIf { it.isNotBlank() }?.split(":;").orEmpty()
            .mapNotNull {
                it.takeIf(String::isNotBlank)?.runCatching {
                    val columns = split(":")
                    // A non-numeric position becomes 0, so "G1:Drinks:x" gives position 0.
                    Group(
                        columns[0],
                        columns[1],
                        columns[2].toIntOrDefault(0),
                    )
                }
                    ?.onFailure { it.printStackTrace() }
                    ?.getOrNull()
            }
            .orEmpty()
    }
}
