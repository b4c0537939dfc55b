/*
 * Turns a raw response body into a status and optional message. Only the first ":;" record is
 * read, as "status:message".
 */
package kr.co.melneren.pllic.tableorder.core.data.model

data class CommonResponse(
    val header: ResponsePacket.Header,
    val status: Status,
    val message: String?
): ResponsePacket.BodyElement() {

    enum class Status(val typeValue: String) {
        SUCCESS("OK"), FAIL("NOK");  // 성공, 실패
        companion object {
            /**
             * Any status other than the known values, including an empty string, is treated as
             * FAIL.
             */
            fun typeValueOf(value: String) = values().find { it.typeValue == value } ?: FAIL
        }
    }

    companion object {
        fun from(header: ResponsePacket.Header, responseBody: String): CommonResponse {
            // Example: "OK:done:;X" gives record "OK:done", so SUCCESS with message "done"; "OK"
            // alone gives SUCCESS with a null message, and a blank body falls through to the
            // fallback.
            responseBody.takeIf {it.isNotBlank()}?.split(":;")?.firstOrNull()?.takeIf {it.isNotBlank()}?.let {
                val split = it.split(":")
                // The return inside the inline runCatching leaves from() directly; if building the
                // response throws, the error is printed and the fallback below is used.
                runCatching {
                    return CommonResponse(header, Status.typeValueOf(split[0]), runCatching {split[1]}.getOrNull())
                }.onFailure { e-> e.printStackTrace() }
            }
            return CommonResponse(header, Status.FAIL, "알 수 없는 오류")
        }
    }
}
