/*
 * Exposes the service menu list fetch as a suspend function value that calls requestServiceMenu on
 * each invocation.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu

internal class ServiceMenuRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<ServiceMenu>> {

    override suspend fun invoke() = connection.requestServiceMenu()
}
