/*
 * Parses a set-option response body into records of id, option, option name and price, and returns
 * an empty list for a blank body.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class Sets(
    val id: String,
    val option: String,
    val optionName: String,
    val price: Int
) : ResponsePacket.BodyElement() {
    companion object {
        // Records are separated by ":;", fields within a record by ":"
        fun from(responseBody: String): List<Sets> {
            return responseBody.ifBlank { null }?.let { body ->
                body.split(":;").mapNotNull {
                    it.ifBlank { null }?.run {
                        val menu = this.split(":")
                        // A record needs at least four fields, as in "7:2:Large:500". A shorter
                        // record throws, is logged and dropped, and extra fields are ignored.
                        runCatching {
                            Sets(
                                id = menu[0],
                                option = menu[1],
                                optionName = menu[2],
                                price = menu[3].toIntOrDefault(0)
                            )
                        }.onFailure { it.printStackTrace() }.getOrNull()
                    }
                }
            } ?: listOf()
        }
    }
}
