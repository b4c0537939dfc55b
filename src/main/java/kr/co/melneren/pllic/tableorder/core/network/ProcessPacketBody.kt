/*
 * Decodes one UTF-8 JSON packet from a table socket, records which socket serves that table, then
 * routes the body by its command. Present and talk requests, talk messages, exits and present
 * cancels go to dataNotifier. Present and talk responses are emitted on the sending socket's
 * tableOrderResponseFlow, so only a caller waiting on that socket sees them. The socketMap update
 * runs before dispatch, even for commands that end up ignored.
 */
package kr.co.melneren.pllic.tableorder.core.network

import com.google.gson.JsonObject
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.Body
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.Command
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.NotifyPresentCancel
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.RequestPresent
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.RequestTalk
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.ResponsePresent
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.ResponseTalk
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.TalkExit
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket.TalkMessage
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import okio.ByteString

internal suspend fun SocketConnection.processPacketBody(socket: SocketConnection.PllicTableOrderSocket, packet: ByteString) {
    val packetBody = socket.gson.fromJson(packet.utf8(), JsonObject::class.java)

    // A packet missing table, command or body is dropped silently, before socketMap is touched.
    if (!packetBody.has("table"))
        return

    if (!packetBody.has("command"))
        return

    if (!packetBody.has("body"))
        return

    val table = socket.gson.fromJson(packetBody["table"], Table::class.java)

    // An open entry from the same address stays, even when a different socket object sent this
    // packet. An open entry from another address is released and replaced. A closed or absent
    // entry is simply replaced.
    val existSocket = socketMap[table]

    // Keep an open socket for the table unless the packet came from another address
    if (existSocket?.isNotClosed == true) {
        if (existSocket.ipAddress != socket.ipAddress) {
            existSocket.release()
            socketMap[table] = socket
        }
    } else {
        socketMap[table] = socket
    }

    val command = socket.gson.fromJson(packetBody["command"], Command::class.java)
    val bodyObject = packetBody.getAsJsonObject("body")

    // Commands not listed fall into the empty else branch and are ignored, though the table's
    // socket was already recorded.
    when (command) {
        Command.REQ_PRESENT -> {
            val body = socket.gson.fromJson(bodyObject, Body.Present::class.java)
            dataNotifier.onSocketMessageArrived(RequestPresent(table = table, menuList = body.menuList))
        }
        Command.RES_PRESENT -> {
            val body = socket.gson.fromJson(bodyObject, Body.Response::class.java)
            socket.tableOrderResponseFlow.emit(ResponsePresent(table = table, isAccept = body.isAccept))
        }
        // This case reads nothing from body, yet the packet still needs a body key to reach it.
        Command.REQ_TALK -> {
            dataNotifier.onSocketMessageArrived(RequestTalk(table = table))
        }
        Command.RES_TALK -> {
            val body = socket.gson.fromJson(bodyObject, Body.Response::class.java)
            socket.tableOrderResponseFlow.emit(ResponseTalk(table = table, isAccept = body.isAccept))
        }
        Command.TALK_MESSAGE -> {
            val body = socket.gson.fromJson(bodyObject, Body.TalkMessage::class.java)
            dataNotifier.onSocketMessageArrived(TalkMessage(table = table, message = body.message))
        }
        Command.TALK_EXIT -> {
            dataNotifier.onSocketMessageArrived(TalkExit(table = table))
        }
        Command.NOTIFY_PRESENT_CANCEL -> {
            dataNotifier.onSocketMessageArrived(NotifyPresentCancel(table = table))
        }
        else -> {}
    }

}
