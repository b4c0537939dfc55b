/*
 * Parses level-2 cook-type records from a response body. Records are split on ":;" and fields on
 * ":". A record with too few fields throws inside runCatching, is printed and is dropped. A blank
 * body yields an empty list.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class CookTypeLevel2(
    val level2Type: String,
    val level1Type: String,
    val level2Name: String,
    val selectableCount: Int,
    val minCount: Int
) : ResponsePacket.BodyElement() {
    companion object {
        fun from(responseBody: String): List<CookTypeLevel2> = responseBody.takeIf(String::isNotBlank)?.split(":;")?.mapNotNull {
            it.takeIf(String::isNotBlank)?.run {
                split(":").runCatching {
                    val serverSelectableCount: Int = get(3).toIntOrDefault(def = 0)
                    val minCount: Int = get(4).toIntOrDefault(def = 0)
                    // Field 0 is level1Type and field 1 is level2Type. selectableCount is raised
                    // to minCount when the server value lies in 1..minCount: server 2 with
                    // minCount 3 gives 3, while 0 or 5 stay as sent.
                    CookTypeLevel2(
                        level2Type = get(1),
                        level1Type = get(0),
                        level2Name = get(2),
                        selectableCount = if (serverSelectableCount in 1..minCount) minCount else serverSelectableCount,
                        minCount = minCount
                    )
                }.getOrElse {
                    it.printStackTrace()
                    null
                }
            }
        } ?: emptyList()
    }
}
