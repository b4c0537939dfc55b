/*
 * Holds one chat line with its time, which side it belongs to, and a delivery state that can
 * change.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import java.time.LocalDateTime

data class TalkData(
    val message: String,
    val time: LocalDateTime,
    val type: Type,
    var messageState: State
) {
    enum class Type {
        OTHER_TABLE, OWN_TABLE, HEADER, FOOTER
    }

    enum class State {
        SENDING, SENT, RECEIVED
    }
}
