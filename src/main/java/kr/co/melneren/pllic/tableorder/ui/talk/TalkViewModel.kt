/*
 * Keeps the chat log for one table-to-table conversation and publishes it as newest-first
 * snapshots. Each change, whether an outgoing send, an incoming packet, a send failure or a send
 * confirmation, becomes a command on one channel. A single consumer applies these commands, so the
 * list is only mutated there. Outgoing messages appear as SENDING, become SENT when the repository
 * flow emits, and are removed if it fails. initTable must run first, because sending, exiting and
 * packet handling do nothing while no table is set, and a received exit clears the table again.
 */
package kr.co.melneren.pllic.tableorder.ui.talk

import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.model.TalkData
import kr.co.melneren.pllic.tableorder.core.data.repository.TalkRepository
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel

@HiltViewModel
class TalkViewModel @Inject constructor(
    private val dataNotifier: DataNotifier, private val repo: TalkRepository
) : BaseViewModel() {

    private enum class Command {
        ADD, REMOVE, CHANGE_STATE
    }

    private data class TalkCommand(val command: Command, val talkData: TalkData)

    private val _table = MutableStateFlow<Table?>(null)
    /**
     * Starts with one HEADER entry, so the list is never empty; the header stays first in
     * insertion order and therefore last in each reversed snapshot.
     */
    private val _talkDataList = mutableListOf(
        TalkData("", LocalDateTime.now(), TalkData.Type.HEADER, TalkData.State.SENT)
    )
    private val talkCommandChannel = Channel<TalkCommand>()
    private val _talkDataListFlow = MutableSharedFlow<List<TalkData>>(replay = 1)
    private val _talkConnectState = MutableStateFlow(true)

    /**
     * Emits only the first non-null table and then completes, so a collector does not see a later
     * initTable.
     */
    val table: Flow<Table>
        get() = _table.filterNotNull().take(1)
    val talkDataListFlow: SharedFlow<List<TalkData>>
        get() = _talkDataListFlow
    val talkConnectState: StateFlow<Boolean>
        get() = _talkConnectState

    init {
        // Single consumer applies every list change in order and publishes the newest-first list
        viewModelScope.launch(BaseCoroutine.default) {
            for (command in talkCommandChannel) {
                when (command.command) {
                    Command.ADD -> _talkDataList.add(command.talkData)
                    Command.REMOVE -> _talkDataList.remove(command.talkData)
                    // Always sets SENT whatever the current state, mutating the shared instance
                    // held in the list.
                    Command.CHANGE_STATE -> command.talkData.messageState = TalkData.State.SENT
                }
                // Copies, newest first, so collectors never hold the entries being mutated and a
                // state change shows as a changed row. With replay = 1, late subscribers get the
                // latest snapshot.
                _talkDataListFlow.emit(_talkDataList.map { it.copy() }.reversed())
            }
        }
        // Publishes the header-only list so collectors get a value before any command arrives;
        // with a single entry its order matches the reversed snapshots.
        viewModelScope.launch(BaseCoroutine.default) {
            _talkDataListFlow.emit(_talkDataList.toList())
        }
    }

    fun initTable(table: Table) {
        _table.value = table
    }

    fun sendMessage(message: String) {
        _table.value?.let { table ->
            viewModelScope.launch(BaseCoroutine.default) {
                // Added before the network call so the message shows at once; this same instance
                // is later passed to REMOVE or CHANGE_STATE, which locate it through equality.
                val data = addTalkData(message, TalkData.Type.OWN_TABLE, TalkData.State.SENDING)
                repo.sendMessage(table, message)
                    .catch { removeTalkData(data) }
                    .collect { changeState(data) }
            }
        }
    }

    /**
     * When already disconnected the callback runs at once; otherwise it runs after the exit flow
     * completes, and also after a failure, since catch swallows errors.
     */
    fun sendExit(callback: () -> Unit) {
        if (_talkConnectState.value) {
            _table.value?.let { table ->
                viewModelScope.launch(BaseCoroutine.ui) {
                    repo.sendExit(table)
                        .catch { }
                        .collect()
                    callback()
                }
            }
        } else {
            callback()
        }
    }

    private fun onReceiveMessage(message: String) {
        addTalkData(message, TalkData.Type.OTHER_TABLE, TalkData.State.RECEIVED)
    }

    /**
     * Besides adding a FOOTER, marks the chat disconnected and clears the table, which stops later
     * sends and packet handling.
     */
    private fun onReceiveExit() {
        addTalkData("", TalkData.Type.FOOTER, TalkData.State.RECEIVED)
        _talkConnectState.value = false
        _table.value = null
    }

    private fun addTalkData(message: String, type: TalkData.Type, state: TalkData.State): TalkData {
        val data = TalkData(message, LocalDateTime.now(), type, state)
        // UNDISPATCHED begins the send on the caller's thread immediately, so commands from one
        // caller enter the channel in call order; the channel has no buffer, so this coroutine
        // suspends until the consumer takes the command, without blocking the caller.
        viewModelScope.launch(BaseCoroutine.default, start = CoroutineStart.UNDISPATCHED) {
            talkCommandChannel.send(TalkCommand(Command.ADD, data))
        }
        return data
    }

    private fun removeTalkData(talkData: TalkData) {
        viewModelScope.launch(BaseCoroutine.default, start = CoroutineStart.UNDISPATCHED) {
            talkCommandChannel.send(TalkCommand(Command.REMOVE, talkData))
        }
    }

    private fun changeState(talkData: TalkData) {
        viewModelScope.launch(BaseCoroutine.default, start = CoroutineStart.UNDISPATCHED) {
            talkCommandChannel.send(TalkCommand(Command.CHANGE_STATE, talkData))
        }
    }

    /**
     * Acts only on packets whose table equals the current one; other tables and other packet types
     * are ignored.
     */
    fun processTalkMessagePacket(packet: PllicTableOrderPacket) {
        _table.value?.let { table ->
            if (table == packet.table) {
                when (packet) {
                    is PllicTableOrderPacket.TalkMessage -> {
                        onReceiveMessage(packet.message)
                    }

                    is PllicTableOrderPacket.TalkExit -> {
                        onReceiveExit()
                    }

                    else -> Unit
                }
            }
        }
    }
}
