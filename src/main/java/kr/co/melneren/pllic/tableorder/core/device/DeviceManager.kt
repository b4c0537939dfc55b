/*
 * Publishes Wi-Fi link speed, Wi-Fi signal level, the IPv4 address and battery level to
 * DataNotifier. On Android S and later, start registers a ConnectivityManager callback that pushes
 * Wi-Fi changes as they happen. Older versions poll WifiManager every ten seconds in a coroutine.
 * Battery state comes from an ACTION_BATTERY_CHANGED receiver. Every path reduces signal strength
 * to a level from 0 to 3. Because release unregisters the receiver unconditionally, it must only
 * follow start.
 */
package kr.co.melneren.pllic.tableorder.core.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.text.format.Formatter
import androidx.annotation.RequiresApi
import java.net.Inet4Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.DataNotifier

class DeviceManager(private val context: Context, private val dataNotifier: DataNotifier) {
    /**
     * Only the pre-S polling loop runs in this scope, and release cancels it.
     */
    private val deviceManagerScope = CoroutineScope(BaseCoroutine.default)
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val batteryStatusReceiver = BatteryStatusReceiver()
    private var networkCallback: NetworkCallback? = null

    private inner class BatteryStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery is reported as the top value 10 and not charging, whatever the
            // plugged state.
            if (batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
                dataNotifier.setBatteryStatus(10, false)
                return
            }

            val isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Scales the level to 0–10 and truncates it. For example, level 45 of scale 100 gives
            // 4.5, which is published as 4.
            val batteryPct = level.toDouble() / scale * 10
            dataNotifier.setBatteryStatus(batteryPct.toInt(), isCharging)
        }
    }

    fun start() {
        observeWifiSignal()
        observeBatteryStatus()
    }

    private fun observeWifiSignal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            observeWifiSignalImplS()
        } else {
            observeWifiSignalImpl()
        }
    }

    private fun observeBatteryStatus() {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once without waiting for a change.
        context.registerReceiver(batteryStatusReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    fun release() {
        deviceManagerScope.cancel()
        context.unregisterReceiver(batteryStatusReceiver)
        networkCallback?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun observeWifiSignalImplS() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // FLAG_INCLUDE_LOCATION_INFO asks the system not to redact location-sensitive fields in
        // the WifiInfo delivered with capability changes.
        networkCallback = object : NetworkCallback(FLAG_INCLUDE_LOCATION_INFO) {
            override fun onAvailable(network: Network) {
            }

            // On S and later the WifiInfo is read from transportInfo, and the safe cast skips any
            // other kind of transport info.
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                (networkCapabilities.transportInfo as? WifiInfo)?.let { wifiInfo ->
                    dataNotifier.setWifiSpeed(wifiInfo.linkSpeed)

                    val rssi = wifiInfo.rssi
                    val level = calculateWifiSignalLevel(rssi)
                    dataNotifier.setWifiLevel(level)
                }
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ) {
                super.onLinkPropertiesChanged(network, linkProperties)

                val addresses = linkProperties.linkAddresses
                // The first IPv4 address in the list is published, or null if the link has none.
                var ipAddress: String? = null
                for (address in addresses) {
                    val inetAddress = address.address as? Inet4Address
                    if (ipAddress == null && inetAddress != null) ipAddress = inetAddress.hostAddress
                }
                dataNotifier.setIPAddress(ipAddress)
            }
        }
        connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
    }

    private fun observeWifiSignalImpl() {
        deviceManagerScope.launch {
            // The loop has no exit of its own. It ends only when release cancels the scope,
            // because delay throws on cancellation.
            while (true) {
                dataNotifier.setWifiSpeed(wifiManager.connectionInfo.linkSpeed)

                val level = calculateWifiSignalLevel(wifiManager.connectionInfo.rssi)
                dataNotifier.setWifiLevel(level)

                val ip = wifiManager.connectionInfo.ipAddress
                // The int holds the address in little-endian byte order, and formatIpAddress turns
                // it into dotted text. Unlike the S path, this path always publishes a string.
                dataNotifier.setIPAddress(Formatter.formatIpAddress(ip))
                delay(10_000)
            }
        }
    }


    private fun calculateWifiSignalLevel(rssi: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            calculateWifiSignalLevelImplR(rssi)
        } else {
            calculateWifiSignalLevelImpl(rssi)
        } 
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun calculateWifiSignalLevelImplR(rssi: Int): Int {
        // Splits the device's own level range into thirds. For example, maxLevel 4 gives low 1 and
        // mid 2, so level 0→0, 1→1, 2→2, and 3 or 4→3.
        val maxLevel = wifiManager.maxSignalLevel

        val lowLevel = maxLevel / 3
        val midLevel = wifiManager.maxSignalLevel * 2 / 3
        val highLevel = wifiManager.maxSignalLevel
        val signalLevel = wifiManager.calculateSignalLevel(rssi)

        return when (signalLevel) {
            in 1..lowLevel -> 1
            in (lowLevel + 1)..midLevel -> 2
            in (midLevel + 1)..highLevel -> 3
            else -> 0
        }
    }

    private fun calculateWifiSignalLevelImpl(rssi: Int): Int {
        // Before R, the static call maps rssi directly onto four levels, 0 to 3.
        return WifiManager.calculateSignalLevel(rssi, 4)
    }
}
