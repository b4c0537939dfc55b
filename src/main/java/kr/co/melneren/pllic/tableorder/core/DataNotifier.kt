/*
 * Holds the device's observable state and event streams. Setters turn raw IP, Wi-Fi, speed and
 * battery readings into StateFlow values. Socket packets, POS error messages, POS commands and
 * sync requests are emitted on SharedFlows from coroutines in an IO-backed scope.
 * processPosCommand splits commands: state changes update deviceState directly, and the rest go
 * out as events. The shared flows have no replay or buffer, so each emit suspends until current
 * collectors take the value, and anyone who subscribes later never sees it.
 */
package kr.co.melneren.pllic.tableorder.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket

class DataNotifier {
    /**
     * Each launch in this class uses this scope, so coroutines run on IO with the shared
     * crash-reporting handler unless a context overrides the dispatcher, as onSocketMessageArrived
     * does.
     */
    private val dataNotifierScope = CoroutineScope(BaseCoroutine.io)

    /**
     * IP Address
     */
    private val _ipAddress = MutableStateFlow<String?>(null)
    val ipAddress: StateFlow<String?> get() = _ipAddress
    fun setIPAddress(ipAddress: String?) {
        if (ipAddress == "0.0.0.0") {
            _ipAddress.value = null
        } else {
            _ipAddress.value = ipAddress
        }
    }

    enum class WifiStatus {
        NO_WIFI,
        LEVEL_1,
        LEVEL_2,
        LEVEL_3
    }
    /**
     * WiFi Status
     */
    private val _wifiSpeed = MutableStateFlow("0Mbps")
    val wifiSpeed: StateFlow<String> get() = _wifiSpeed
    /**
     * Maps the level in steps: 0 or any negative gives NO_WIFI, 1 gives LEVEL_1, 2 gives LEVEL_2,
     * and 3 or more gives LEVEL_3, e.g. 5 gives LEVEL_3.
     */
    fun setWifiLevel(level: Int) {
        _wifiStatus.value = when {
            level <= 0 -> WifiStatus.NO_WIFI
            level <= 1 -> WifiStatus.LEVEL_1
            level <= 2 -> WifiStatus.LEVEL_2
            else -> WifiStatus.LEVEL_3
        }
    }
    fun setWifiSpeed(speedMbps: Int) {
        // The speed becomes text, e.g. 54 gives "54Mbps"; negative numbers are formatted as given.
        _wifiSpeed.value = "${speedMbps}Mbps"
    }

    private val _wifiStatus = MutableStateFlow(WifiStatus.NO_WIFI)
    val wifiStatus: StateFlow<WifiStatus> get() = _wifiStatus


    /**
     * Battery Status
     */
    enum class BatteryStatus(val level: String) {
        LEVEL_0("0"),
        LEVEL_1("1"),
        LEVEL_2("2"),
        LEVEL_3("3"),
        LEVEL_4("4"),
        LEVEL_5("5"),
        LEVEL_6("6"),
        LEVEL_7("7"),
        LEVEL_8("8"),
        LEVEL_9("9"),
        CHARGING("charging")
    }

    /**
     * Only ever LEVEL_0 to LEVEL_9, never CHARGING; batteryStatus is the flow that carries the
     * charging state.
     */
    private val _batteryLevel = MutableStateFlow(BatteryStatus.LEVEL_0)
    val batteryLevel: StateFlow<BatteryStatus> get() = _batteryLevel

    private val _batteryStatus = MutableStateFlow(BatteryStatus.LEVEL_0)
    val batteryStatus: StateFlow<BatteryStatus> get() = _batteryStatus

    fun setBatteryStatus(level: Int, isCharging: Boolean) {
        // Levels 9 and 10 both map to LEVEL_9; anything outside 0..10, e.g. -1 or 11, falls back
        // to LEVEL_0 and looks the same as an empty reading.
        _batteryLevel.value = when (level) {
            0 -> BatteryStatus.LEVEL_0
            1 -> BatteryStatus.LEVEL_1
            2 -> BatteryStatus.LEVEL_2
            3 -> BatteryStatus.LEVEL_3
            4 -> BatteryStatus.LEVEL_4
            5 -> BatteryStatus.LEVEL_5
            6 -> BatteryStatus.LEVEL_6
            7 -> BatteryStatus.LEVEL_7
            8 -> BatteryStatus.LEVEL_8
            9, 10 -> BatteryStatus.LEVEL_9
            else -> BatteryStatus.LEVEL_0
        }

        // Reads the level just assigned above, so charging hides the level only in batteryStatus
        // while batteryLevel still reports it; e.g. 7 while charging gives LEVEL_7 and CHARGING.
        _batteryStatus.value = if (isCharging) { BatteryStatus.CHARGING } else { _batteryLevel.value }
    }

    /**
     * Device State
     */
    enum class DeviceState {
        NONE,
        BREAK,
        FIX,
        FINISHED,
        RESERVED,
    }

    /**
     * Changed only by the state-change branches of processPosCommand.
     */
    private val _deviceState = MutableStateFlow(DeviceState.NONE)
    val deviceState: StateFlow<DeviceState> get() = _deviceState

    /**
     * Socket Message
     */
    private val _socketMessage = MutableSharedFlow<PllicTableOrderPacket>()
    val socketMessage: SharedFlow<PllicTableOrderPacket> get() = _socketMessage

    fun onSocketMessageArrived(packet: PllicTableOrderPacket) {
        // Emits on the default dispatcher instead of IO; each packet gets its own coroutine, so
        // the order collectors see is not guaranteed to match arrival order.
        dataNotifierScope.launch(BaseCoroutine.default) {
            _socketMessage.emit(packet)
        }
    }

    /**
     * Common Response
     */
    private val _posErrorMessage = MutableSharedFlow<String>()
    val posErrorMessage: Flow<String> get() = _posErrorMessage

    /**
     * POS Command
     */
    enum class PosCommand(
        val rawCommand: String
    ) {
        CHANGE_STATE_NONE("NONE"),
        CHANGE_STATE_BREAK("BREAK"),
        CHANGE_STATE_FIX("FIX"),
        CHANGE_STATE_FINISHED("FINISHED"),
        CHANGE_STATE_RESERVED("RESERVED"),
        PICKUP_REQUEST("PICKUP"),
        REBOOT_DEVICE("RST"),
        SCREEN_OFF("SCROFF"),
        SCREEN_ON("SCRON");

        companion object {
            /**
             * Matches the exact rawCommand text, case-sensitive; unknown text gives null, which
             * processPosCommand ignores.
             */
            fun from(responseBody: String): PosCommand? {
                return typeOf(responseBody)
            }

            private fun typeOf(type: String): PosCommand? {
                return PosCommand.values().find { it.rawCommand == type }
            }
        }
    }

    private val _posCommand = MutableSharedFlow<PosCommand>()
    val posCommand: Flow<PosCommand> get() = _posCommand

    private val _posSynchronize = MutableSharedFlow<Unit>()
    val posSynchronize: Flow<Unit> get() = _posSynchronize

    /**
     * Only ALIVE responses with FAIL status and a non-null message produce an error event; every
     * other header or status is dropped.
     */
    fun notifyCommonResponse(result: CommonResponse) {
        dataNotifierScope.launch {
            when (result.header) {
                ResponsePacket.Header.ALIVE -> {
                    if(result.status == CommonResponse.Status.FAIL) {
                        result.message?.let {
                            _posErrorMessage.emit(it)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun processPosCommand(command: PosCommand?) {
        // Null, e.g. from text that PosCommand.from did not recognise, is ignored.
        if (command == null) return
        when (command) {
            PosCommand.CHANGE_STATE_NONE -> _deviceState.value = DeviceState.NONE
            PosCommand.CHANGE_STATE_BREAK -> _deviceState.value = DeviceState.BREAK
            PosCommand.CHANGE_STATE_FIX -> _deviceState.value = DeviceState.FIX
            PosCommand.CHANGE_STATE_FINISHED -> _deviceState.value = DeviceState.FINISHED
            PosCommand.CHANGE_STATE_RESERVED -> _deviceState.value = DeviceState.RESERVED
            else -> {
                // PICKUP, RST, SCROFF and SCRON are not state changes, so they go out as events to
                // posCommand collectors; with no collector active they are lost.
                dataNotifierScope.launch {
                    _posCommand.emit(command)
                }
            }
        }
    }

    /**
     * Returns the job so callers can wait until the sync signal has been handed to all current
     * collectors.
     */
    fun processPosSynchronize(): Job {
        return dataNotifierScope.launch {
            _posSynchronize.emit(Unit)
        }
    }
}
