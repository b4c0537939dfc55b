/*
 * Maps the two card entry modes, key-in and reader, to codes and display messages, falling back to
 * READER when a lookup matches nothing.
 */
package kr.co.melneren.pllic.tableorder.core.payment.jtnet

enum class Wcc(val code: String, val message: String) {
    KEYIN("K", "Key-In"),
    READER(" ", "리더기")
    ;

    companion object {
        fun codeOf(code: String): Wcc = Wcc.entries.find { it.code == code } ?: Wcc.READER
        fun messageOf(message: String): Wcc = Wcc.entries.find { it.message == message } ?: Wcc.READER
        fun listOf(): List<String> = Wcc.entries.map { it.message }
    }
}
