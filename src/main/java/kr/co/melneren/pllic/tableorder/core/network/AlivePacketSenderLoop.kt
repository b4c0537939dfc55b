/*
 * Sends an alive packet over the socket again and again, waiting for the matching reply each time.
 * Each round builds a RequestPacket.Alive from the table, IP address and the current battery
 * level, Wi-Fi speed, app version and device state read from connection.dataNotifier. It then
 * passes the first reply to notifyCommonResponse and waits one interval. The loop runs only while
 * the socket is connected and the sink is open.
 */
package kr.co.melneren.pllic.tableorder.core.network

import java.net.Socket

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import okio.BufferedSink

import kr.co.melneren.pllic.tableorder.BuildConfig
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table

internal class AlivePacketSenderLoop(
    private val sock: Socket,
    private val sink: BufferedSink,
    private val connection: SocketConnection,
) {
    suspend operator fun invoke(tableAndIp: Pair<Table, String>) {
        val (table, ipAddress) = tableAndIp
        if (sock.isConnected && sink.isOpen) {
            yield()
            while (true) {
                val request = RequestPacket.Alive(
                    table,
                    ipAddress,
                    connection.dataNotifier.batteryLevel.value.level,
                    connection.dataNotifier.wifiSpeed.value,
                    BuildConfig.VERSION_NAME,
                    connection.dataNotifier.deviceState.value.name
                )
                // The wait for the reply starts before the packet is sent, as in the other requests.
                val response = coroutineScope {
                    // UNDISPATCHED runs getResponse right away, up to its first suspension, before
                    // sendMessage writes the request.
                    val deferred = async(start = CoroutineStart.UNDISPATCHED) { connection.getResponse<CommonResponse>(connection.posResponseFlow, ResponsePacket.Header.ALIVE) }
                    with(connection) { sink.sendMessage(request) }
                    deferred.await()
                }
                // An empty reply list ends invoke entirely, so no further alive packets are sent.
                if (response.isEmpty()) return
                connection.dataNotifier.notifyCommonResponse(response.first())
                // Send the next alive packet after 10 minutes
                delay(SocketConnection.ALIVE_PACKET_SEND_INTERVAL)
                // This check comes after the delay, so a dropped socket is noticed up to one
                // interval late.
                if(!sock.isConnected || !sink.isOpen) break
                else yield()
            }
        }
    }
}
