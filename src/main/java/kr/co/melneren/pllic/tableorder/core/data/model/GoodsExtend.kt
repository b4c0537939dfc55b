/*
 * Parses a ":;"-separated body into GoodsExtend rows, splitting each row on ":". Blank input or
 * blank records give no rows, and a row that throws, such as one with under three columns, is
 * printed and skipped.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class GoodsExtend(
    val id: String,
    val groupId: String,
    val position: Int,
) : ResponsePacket.BodyElement() {
    companion object {
        fun from(responseBody: String): List<GoodsExtend> = responseBody.takeIf { it.isNotBlank() }?.split(":;").orEmpty()
            .mapNotNull {
                it.takeIf(String::isNotBlank)?.runCatching {
                    val columns = split(":")
                    // Column 0 is the group and column 1 the item, so "G1:P9:2" gives id P9,
                    // groupId G1, position 2.
                    GoodsExtend(
                        columns[1],
                        columns[0],
                        columns[2].toIntOrDefault(0),
                    )
                }
                    ?.onFailure { it.printStackTrace() }
                    ?.getOrNull()
            }
            .orEmpty()
    }
}
