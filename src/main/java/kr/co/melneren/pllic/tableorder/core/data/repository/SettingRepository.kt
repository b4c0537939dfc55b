/*
 * Exposes stored settings and the socket connection state as flows, passes setting changes to
 * DataStoreManager, and downloads an update APK. selectedTable combines the stored table ids with
 * LocalDBManager, so it queries again each time the stored selection changes. updateApplication
 * streams download progress and then the saved file to its collector, and runs its blocking I/O on
 * the IO dispatcher.
 */
package kr.co.melneren.pllic.tableorder.core.data.repository

import android.os.Environment
import java.io.BufferedInputStream
import java.io.File
import java.io.Serializable
import java.net.URL
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection

class SettingRepository(
    private val localDBManager: LocalDBManager,
    private val dataStoreManager: DataStoreManager,
    private val socketConnection: SocketConnection
) {

    /**
     * Each new stored table pair cancels the previous database query and starts a new one. When
     * nothing is stored, -1 is passed for both ids.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedTable: Flow<Table> = dataStoreManager.tableInfo.flatMapLatest {
        localDBManager.getTable(it?.first ?: -1, it?.second ?: -1)
    }

    /**
     * Each settings property is a getter, so every access returns whatever flow DataStoreManager
     * holds at that moment. Nothing is cached here.
     */
    val serverIP: Flow<String?> get() = dataStoreManager.serverIP

    val menuScreenAutoReturnTime: Flow<Int?> get() = dataStoreManager.menuScreenAutoReturnTimerSec

    val orderHistoryScreenAutoReturnTime: Flow<Int?>
        get() = dataStoreManager.orderHistoryScreenAutoReturnTimerSec

    val screenSaverTime: Flow<Int?> get() = dataStoreManager.screenSaverTimerSec

    val useTalkAndPresentFunction: Flow<Boolean?>
        get() = dataStoreManager.useTalkAndPresentFunction

    val useServiceCallFunction: Flow<Boolean> get() = dataStoreManager.useServiceCallFunction

    val usePaymentFunction: Flow<Boolean?> get() = dataStoreManager.usePaymentFunction

    val useInputNumberOfGuests: Flow<Int?> get() = dataStoreManager.useInputNumberOfGuests
    val lastDBUpdateTime: Flow<String?> get() = dataStoreManager.lastDBUpdateTime

    /**
     * Unlike the flow properties, this reads the current value once, at call time. A null value
     * becomes an empty string.
     */
    val vanTypeName: String get() = dataStoreManager.vanTypeName.value.orEmpty()

    val socketConnectionState: Flow<Boolean> get() = socketConnection.connectionState

    suspend fun setServerIP(ip: String) {
        dataStoreManager.setServerIP(ip)
    }

    /**
     * Stores null as the table, which makes selectedTable query with -1 for both ids.
     */
    suspend fun unsetTable() {
        dataStoreManager.setTable(null)
    }

    suspend fun setMenuScreenAutoReturnTime(second: Int) {
        dataStoreManager.setMenuScreenAutoReturnTimerSec(second)
    }

    suspend fun setOrderHistoryScreenAutoReturnTime(second: Int) {
        dataStoreManager.setOrderHistoryScreenAutoReturnTimerSec((second))
    }

    suspend fun setScreenSaverTime(second: Int) {
        dataStoreManager.setScreenSaverTimerSec(second)
    }

    suspend fun toggleUseTalkAndPresentFunctionState() = dataStoreManager.toggleUseTalkAndPresentFunctionState()

    suspend fun toggleUseServiceCallFunctionState() {
        dataStoreManager.toggleUseServiceCallFunctionState()
    }

    suspend fun toggleUsePaymentFunctionState() = dataStoreManager.toggleUsePaymentFunctionState()

    /**
     * When called without an argument, -1 is passed to DataStoreManager.
     */
    suspend fun setUseInputNumberOfGuestsState(numberOfGuest: Int = -1) = dataStoreManager.setUseInputNumberOfGuestsState(numberOfGuest)

    suspend fun toggleUseInputNumberOfGuestsState() = dataStoreManager.toggleUseInputNumberOfGuestsState()

    val shopCode: String? get() = dataStoreManager.shopCode.value

    /**
     * Emits (bytes so far, total) pairs and then the File written to the public Downloads
     * directory. Both types are Serializable, which is why that is the element type. For a
     * 20000-byte file read in full 8192-byte chunks, a collector sees 0 to 20000, 8192 to 20000,
     * 16384 to 20000, 20000 to 20000, then the File.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun updateApplication(): Flow<Serializable> = callbackFlow<Serializable> {
        try {
            val apkUrl =
                "https://cdn.tableorder.example/releases/app-releaseTableOrder.apk"

            val url = URL(apkUrl)

            val connection = url.openConnection()
            connection.connect()

            // contentLength is -1 when the server sends no length, and that case falls into the
            // check below.
            val lengthOfFile = connection.contentLength.toLong()

            if (lengthOfFile <= 0) {
                close(Exception("업데이트 파일을 찾지 못했습니다."))
            }

            // The saved file is named after the last path segment of the URL. Opening its output
            // stream replaces any existing file with that name.
            val fileName = url.file.split("/").last()
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            val writeFile = File(downloadDir, fileName)

            var cumulativeBytes = 0L
            // trySend never suspends the download. If the channel buffer is full, the value is not
            // delivered, and the result is not checked.
            trySend(0 to lengthOfFile)

            // Download the Update File from Given URL
            BufferedInputStream(connection.getInputStream()).use { input ->
                writeFile.outputStream().use { output ->
                    val dataBuffer = ByteArray(8192)
                    var readBytes: Int
                    // read returns -1 at end of stream, which ends the loop. Each chunk's count is
                    // added before the pair is sent and the bytes are written.
                    while (input.read(dataBuffer).also { readBytes = it } >= 0) {
                        if (!isActive) {
                            input.close()
                            close(Exception("다운로드 중단"))
                        }
                        cumulativeBytes += readBytes
                        trySend(cumulativeBytes to lengthOfFile)
                        output.write(dataBuffer, 0, readBytes)
                    }
                    output.flush()
                }
            }

            trySend(writeFile)
        } catch (e: Throwable) {
            e.printStackTrace()
            close(e)
        }

        // Keeps the producer open after the file is sent, until the collector cancels or close is
        // called.
        awaitClose()
    }.cancellable().flowOn(BaseCoroutine.io)

}
