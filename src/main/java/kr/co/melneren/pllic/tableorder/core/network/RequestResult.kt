package kr.co.melneren.pllic.tableorder.core.network

/**
 * The outcome of one request to the POS or to another table: the parsed data, or why it failed.
 */
sealed class RequestResult<out T> {
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Fail(val message: String?) : RequestResult<Nothing>()
}
