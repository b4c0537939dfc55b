package kr.co.melneren.pllic.tableorder.application

import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.melneren.pllic.tableorder.core.NotificationManager
import kr.co.melneren.pllic.tableorder.core.device.DeviceManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection

/**
 * Foreground service that keeps the POS connection, the peer server and the device monitor
 * running while the app is alive. MainActivity starts it.
 */
@AndroidEntryPoint
class PllicTableOrderService : Hilt_PllicTableOrderService() {

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var socketConnection: SocketConnection

    override fun onCreate() {
        super.onCreate()
        notificationManager.startNotificationManager(this)
        deviceManager.start()
        socketConnection.initialize()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        deviceManager.release()
        socketConnection.release()
        super.onDestroy()
    }
}
