/*
 * Parses a server response body into TableIP pairs of table number and address, using the same
 * ":;" record and ":" field separators as Table.from, and drops records that fail to parse.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class TableIP(
    val tableNumber: Int,
    val ipAddress: String,
) : ResponsePacket.BodyElement() {

    /**
     * Equality and hash use both fields, so the same table number with another address counts as a
     * different entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableIP) return false

        if (tableNumber != other.tableNumber) return false
        if (ipAddress != other.ipAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tableNumber
        result = 31 * result + ipAddress.hashCode()
        return result
    }

    companion object {
        fun from(responseBody: String): List<TableIP> {
            return responseBody.takeIf(String::isNotBlank)?.let {
                it.split(":;").mapNotNull { value ->
                    value.takeIf(String::isNotBlank)?.let { data ->
                        val columns = data.split(":")
                        // A record with fewer than two fields throws on columns[1], and that
                        // record is printed and skipped.
                        runCatching {
                            TableIP(
                                tableNumber = columns[0].toIntOrDefault(0),
                                ipAddress = columns[1],
                            )
                        }.getOrElse { e ->
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }?: emptyList()
        }
    }

}
