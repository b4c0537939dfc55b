/*
 * Builds the fixed set of table-order messages. Each subclass pins one Command and builds the
 * matching Body from its arguments, so command and body always agree. The private constructor
 * means packet kinds can only come from this hierarchy. The companion holds string keys for the
 * table, command and body fields.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

sealed class PllicTableOrderPacket private constructor(
	val table: Table,
	val command: Command,
	val body: Body,
) {
	enum class Command {
		REQ_PRESENT,
		RES_PRESENT,
		NOTIFY_PRESENT_CANCEL,
		REQ_TALK,
		RES_TALK,
		TALK_MESSAGE,
		TALK_EXIT,
	}

	/**
	 * Bodies are shared: Response serves RES_PRESENT and RES_TALK, and Empty serves three
	 * commands, so only command tells them apart.
	 */
	sealed class Body {
		object Empty : Body()
		class Present(val menuList: List<SelectedMenu>) : Body()
		class Response(val isAccept: Boolean) : Body()
		class TalkMessage(val message: String) : Body()
	}

	class RequestPresent(table: Table, val menuList: List<SelectedMenu>) : PllicTableOrderPacket(table, Command.REQ_PRESENT, Body.Present(menuList))
	class NotifyPresentCancel(table: Table) : PllicTableOrderPacket(table, Command.NOTIFY_PRESENT_CANCEL, Body.Empty)
	class RequestTalk(table: Table) : PllicTableOrderPacket(table, Command.REQ_TALK, Body.Empty)
	class ResponsePresent(table: Table, val isAccept: Boolean) : PllicTableOrderPacket(table, Command.RES_PRESENT, Body.Response(isAccept))
	class ResponseTalk(table: Table, val isAccept: Boolean) : PllicTableOrderPacket(table, Command.RES_TALK, Body.Response(isAccept))
	class TalkExit(table: Table) : PllicTableOrderPacket(table, Command.TALK_EXIT, Body.Empty)
	class TalkMessage(table: Table, val message: String) : PllicTableOrderPacket(table, Command.TALK_MESSAGE, Body.TalkMessage(message))

	companion object {
		const val tableKey = "table"
		const val commandKey = "command"
		const val bodyKey = "body"
	}
}
