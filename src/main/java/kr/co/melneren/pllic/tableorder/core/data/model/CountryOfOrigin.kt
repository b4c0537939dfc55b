/*
 * Turns a response body into CountryOfOrigin entries, one for each non-blank record split on ":;",
 * keeping only the second field split on ":".
 */
package kr.co.melneren.pllic.tableorder.core.data.model

data class CountryOfOrigin(
    val data: String
) : ResponsePacket.BodyElement() {
    companion object {
        fun from(responseBody: String): List<CountryOfOrigin> = responseBody.takeIf(String::isNotBlank)?.split(":;")?.mapNotNull {
            it.takeIf(String::isNotBlank)?.run {
                split(":").runCatching {
                    CountryOfOrigin(
                        data = get(1)
                    )
                }.getOrElse {
                    it.printStackTrace()
                    null
                }
            }
        } ?: emptyList()
    }
}
