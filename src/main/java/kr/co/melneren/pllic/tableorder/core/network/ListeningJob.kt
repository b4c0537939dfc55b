/*
 * Accepts incoming client connections in a loop and creates a PllicTableOrderSocket for each one.
 * The loop ends only when accept, socket setup or cancellation throws; the error is then printed.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

internal class ListeningJob(private val connection: SocketConnection, private val server: SocketConnection.PllicTableOrderSocketServer) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The yield calls act as cancellation checks between accepts, because a blocking
            // accept does not react to cancellation itself.
            yield()

            while (true) {
                val clientSocket = server.serverSocket.accept()
                connection.PllicTableOrderSocket(clientSocket)

                yield()
            }
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
