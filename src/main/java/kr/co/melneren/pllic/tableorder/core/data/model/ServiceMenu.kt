/*
 * Parses a service-menu response body into id and name pairs, and a blank body yields an empty
 * list.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

data class ServiceMenu(
    val id: String,
    val name: String,
):ResponsePacket.BodyElement() {
    companion object {
        // Records are separated by ":;", fields within a record by ":"
        fun from(responseBody: String): List<ServiceMenu> {
            return responseBody.ifBlank { null }?.let { body ->
                body.split(":;").mapNotNull {
                    it.ifBlank { null }?.run {
                        val menu = this.split(":")
                        // Blank records are skipped. A record with fewer than two fields throws,
                        // is logged and dropped, so "A1:Coke:;B2" yields only A1.
                        runCatching {
                            ServiceMenu(
                                id = menu[0],
                                name = menu[1]
                            )
                        }.onFailure { it.printStackTrace() }.getOrNull()
                    }
                }
            } ?: listOf()
        }
    }
}
