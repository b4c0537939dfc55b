package kr.co.melneren.pllic.tableorder.core.payment

/**
 * The message carries the raw text that failed to parse.
 */
internal class InvalidResponseDataException(rawData: String) : Exception() {
    //입력된 데이터 형식이 유효하지 않은 경우 발생하는 예외

    override val message: String = "There is an error while parse data : ${rawData}"
}
