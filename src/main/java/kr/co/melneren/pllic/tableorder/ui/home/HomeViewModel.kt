/*
 * Home screen view model that passes through device Wi-Fi and battery status, repository settings,
 * the selected table, notice and screen saver data, and also builds QR code bitmaps. The selected
 * table and Wi-Fi info are collected eagerly in viewModelScope, so they hold null until the
 * repository emits. The screen saver countdown reads the configured seconds once and then counts
 * down shared state that resetTimer restores, with both sides locking on the view model.
 */
package kr.co.melneren.pllic.tableorder.ui.home

import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.repository.HomeRepository
import kr.co.melneren.pllic.tableorder.ui.base.BaseViewModel
import kr.co.melneren.pllic.tableorder.ui.home.screensaver.ScreenSaverInfo

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val dataNotifier: DataNotifier,
    private val repo: HomeRepository,
) : BaseViewModel() {

    val wifiStatus: Flow<DataNotifier.WifiStatus>
        get() = dataNotifier.wifiStatus

    val batteryStatus: Flow<DataNotifier.BatteryStatus>
        get() = dataNotifier.batteryStatus

    /**
     * Each read asks the repository again, since the value is not cached here.
     */
    val useTalkAndPresentFunction: Boolean
        get() = repo.getUseTalkAndPresentFunction()

    val useServiceCallFunction: Boolean
        get() = repo.getUseServiceCallFunction()

    val selectedTable: StateFlow<Table?> = repo.getSelectedTable()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val wifiInfo: StateFlow<Pair<String?, String?>?> = repo.getWifiInfo()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun getNoticeInfo(): Flow<String?> {
        return repo.getNoticeInfo()
    }

    // Emits whenever no server IP is configured
    fun getNeedToInitialize(): Flow<Unit> {
        return repo.getServerIP().filter { it.isNullOrBlank() }.map { }
    }

    private val barcodeEncoder = BarcodeEncoder()

    fun createQRCodeBitmap(contents: String, width: Int = 400, height: Int = 400): Bitmap {
        return barcodeEncoder.encodeBitmap(contents, BarcodeFormat.QR_CODE, width, height)
    }

    /**
     * Written by the countdown on the default dispatcher and by resetTimer from the caller's
     * thread.
     */
    @Volatile
    private var screenSaverTimerSec = 0
    @Volatile
    private var currentRemainTime: Int = 0

    fun getScreenSaverTimer(): Flow<Int> {
        return repo.getScreenSaverTimerSec()
            .take(1)
            .flatMapConcat {
                screenSaverTimerSec = it
                currentRemainTime = it

                // Counts down once per second to -1, then waits until resetTimer starts it again
                flow {
                    // Below -1 the loop emits nothing but still wakes every second, so a reset is
                    // picked up within one second.
                    while (true) {
                        // Post-decrement emits the current value, then lowers it. A timer of 3
                        // emits 3, 2, 1, 0, -1, and after a reset 3, 2, ... again.
                        if (currentRemainTime >= -1) emit(synchronized(this@HomeViewModel) { currentRemainTime-- })
                        delay(1000L)
                    }
                }
            }
            .distinctUntilChanged()
            .flowOn(BaseCoroutine.default)
    }

    fun resetTimer() {
        // Uses the same lock as the countdown's read-and-decrement, so a reset cannot land inside
        // that step.
        synchronized(this) { currentRemainTime = screenSaverTimerSec }
    }

    fun getScreenSaverInfo(): Flow<ScreenSaverInfo> {
        return repo.getScreenSaverInfo()
    }
}
