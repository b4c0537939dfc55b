/*
 * Parses a response body of ":;"-separated "type:name" records into a list. Blank records are
 * skipped, and a record without a name is dropped after its stack trace is printed. A blank body
 * gives an empty list.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

data class CookTypeLevel1(
    val type: String,
    val name: String
): ResponsePacket.BodyElement() {

    companion object {
        fun from(responseBody: String): List<CookTypeLevel1> {
            responseBody.takeIf {it.isNotBlank()}?.let {
                return buildList {
                    it.split(":;").forEach { element ->
                        if (element.isBlank()) return@forEach
                        val split = element.split(":")
                        runCatching {
                            // Example: for "A:Grill:;B", "A:Grill" adds ("A", "Grill"), while "B"
                            // has no split[1], so the index error is caught and that record is
                            // dropped.
                            this.add(CookTypeLevel1(split[0], split[1]))
                        }.onFailure { e-> e.printStackTrace() }
                    }
                }
            }
            return emptyList()
        }
    }
}
