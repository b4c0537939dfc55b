/*
 * Parses a server response body into Table records whose identity is their floor and number.
 * Records are split on ":;" and fields on ":". A record that fails to parse is printed and
 * dropped, so the list holds only the rows that could be built.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import java.io.Serializable
import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class Table(
    val floor: Int,
    val number: Int,
    val name: String,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
) : ResponsePacket.BodyElement(), Serializable {
    /**
     * Two tables are equal when floor and number match, even if name, size or position differ, and
     * hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Table) && (floor == other.floor) && (number == other.number)
    }

    override fun hashCode(): Int {
        var result = floor
        result = 31 * result + number
        return result
    }

    companion object {
        fun from(responseBody: String): List<Table> {
            // A blank body gives an empty list, and blank pieces, such as the one after a trailing
            // ":;", are skipped.
            return responseBody.takeIf(String::isNotBlank)?.let {
                it.split(":;").mapNotNull { value ->
                    value.takeIf(String::isNotBlank)?.let { data ->
                        val columns = data.split(":")
                        runCatching {
                            // Fields run floor:number:name:x:y:width:height, so
                            // "1:5:A1:10:20:100:50" gives x 10, y 20, width 100 and height 50.
                            Table(
                                floor = columns[0].toIntOrDefault(0),
                                number = columns[1].toIntOrDefault(0),
                                name = columns[2],
                                width = columns[5].toIntOrDefault(0),
                                height = columns[6].toIntOrDefault(0),
                                x = columns[3].toIntOrDefault(0),
                                y = columns[4].toIntOrDefault(0),
                            )
                        }.getOrElse { e ->
                            e.printStackTrace()
                            null
                        }
                    }
                }
            } ?: emptyList()
        }
    }
}
