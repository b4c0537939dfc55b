package kr.co.melneren.pllic.tableorder.core.payment

/**
 * The message names the argument that is absent from the response.
 */
internal class WrongResponseException(responseArg: String) : Exception() {
    // intent 의 key 값이 입력된 key 와 맞지 않을 경우 발생하는 예외 처리

    override val message: String = "There is no $responseArg argument in response."
}
