/*
 * Updating data is delegated wholly to requestFloor, whose result is returned.
 */
package kr.co.melneren.pllic.tableorder.core.network

internal suspend fun SocketConnection.requestUpdateData() = requestFloor()
