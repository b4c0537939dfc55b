/*
 * Parses floor records from a response body: records are split on ":;" and fields on ":", with
 * field 0 as the floor number and field 1 as its name.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class Floor(
    val floor: Int,
    val name: String
) : ResponsePacket.BodyElement() {
    companion object {
        fun from(responseBody: String): List<Floor> = responseBody.takeIf(String::isNotBlank)?.split(":;")?.mapNotNull {
            it.takeIf(String::isNotBlank)?.run {
                split(":").runCatching {
                    // A floor number that is not numeric becomes 0. A record without a name field
                    // is printed and skipped.
                    Floor(
                        floor = get(0).toIntOrDefault(def = 0),
                        name = get(1)
                    )
                }.getOrElse {
                    it.printStackTrace()
                    null
                }
            }
        } ?: emptyList()
    }
}
