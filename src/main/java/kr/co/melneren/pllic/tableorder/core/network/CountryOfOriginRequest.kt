/*
 * Exposes the country of origin list fetch as a suspend function value that calls
 * requestCountryOfOrigin on each invocation.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin

internal class CountryOfOriginRequest(
    private val connection: SocketConnection
) : suspend () -> RequestResult<List<CountryOfOrigin>> {

    override suspend fun invoke() = connection.requestCountryOfOrigin()
}
