/*
 * Builds the byte message for a JTNet card payment request. CardPay supplies the transaction code,
 * the card-entry method and a VAT figure derived from cost minus taxFreeCost. makeSendData joins
 * the padded fields in a fixed order and ends the message with a carriage return. The order and
 * widths of the entries form the wire layout, so inserting, removing or resizing one shifts every
 * later field. toRequestIntent carries none of this data, so the bytes must be obtained from
 * makeSendData.
 */
package kr.co.melneren.pllic.tableorder.core.payment.jtnet

import android.content.Intent
import java.time.LocalDateTime
import kotlin.math.roundToInt
import kotlin.random.Random
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kr.co.melneren.pllic.tableorder.core.util.getEuc_kr
import kr.co.melneren.pllic.tableorder.core.util.toString

sealed class JTNetRequest : PaymentRequest() {
    /**
     * Returns a bare Intent with no extras; the request payload comes only from makeSendData.
     */
    override fun toRequestIntent() = Intent()

    /**
     * 거래코드
     */
    abstract val tranCode: String

    /**
     * 카드입력방법
     */
    abstract val wcc: String

    /**
     * 세금
     */
    abstract val tax: Int

    /**
     * SEND 데이터 만들기
     */
    abstract fun makeSendData(): ByteArray

    /**
     * 결제요청 (거래코드 1010)
     */
    internal class CardPay(private val tid: String,
        private val installment: Int, private val cost: Int, private val taxFreeCost: Int
    ) : JTNetRequest() {
        override val tranCode: String = "1010"
        /**
         * Every CardPay request sends the Wcc.READER code as its card-entry method.
         */
        override val wcc: String = Wcc.READER.code
        /**
         * Treats the taxable part (cost minus taxFreeCost) as VAT-inclusive and takes one eleventh
         * of it, rounded. For example, cost 11000 with taxFreeCost 0 gives 1000, and cost 10000
         * with taxFreeCost 2000 gives 8000 / 11 = 727.27, so 727.
         */
        override val tax: Int = ((cost - taxFreeCost) / 11.0).roundToInt()

        override fun makeSendData(): ByteArray {
            // The id is "POS" plus a six-digit yyMMdd date plus a three-digit sequence, 12
            // characters in all. Random.nextInt(999) yields 0..998, so the +1 keeps the sequence
            // in 1..999, and a sequence of 7 is written as "007". The sequence is drawn at random
            // rather than counted.
            val transactionId = kotlin.run {
                val tranDate = LocalDateTime.now().toString("yyMMdd")
                val tranSeq = Random.nextInt(999) + 1
                "POS${tranDate}${"%03d".format(tranSeq)}"
            }

            // Each entry becomes bytes via getEuc_kr().toByteArray(), and reduce concatenates them
            // in array order. rightWithFillSpace and leftWithFillZero fix the widths of most
            // fields, but tid and transactionId are added at whatever length they have. The
            // timestamp comes from a second LocalDateTime.now() call, separate from the one used
            // for the transaction id.
            return arrayOf(
                    tranCode.getEuc_kr().toByteArray(),                                                  // 거래코드 - 4byte
                    tid.getEuc_kr().toByteArray(),                                                       // TID
                    transactionId.getEuc_kr().toByteArray(),                                             // 거래고유번호
                    LocalDateTime.now().toString("yyMMddHHmmss").getEuc_kr().toByteArray(),              // 요청일시 - 12Byte
                    wcc.getEuc_kr().toByteArray(),                                                       // 카드입력방법
                    "".rightWithFillSpace(100).getEuc_kr().toByteArray(),                                // 사용안함
                    installment.leftWithFillZero(2).getEuc_kr().toByteArray(),                           // 할부개월(2)
                    cost.leftWithFillZero(9).getEuc_kr().toByteArray(),                                  // 총거래금액 - 9byte
                    tax.leftWithFillZero(9).getEuc_kr().toByteArray(),                                   // 부가세 - 9byte
                    0.leftWithFillZero(9).getEuc_kr().toByteArray(),                                     // 봉사료 - 9byte
                    "KRW".rightWithFillSpace(3).getEuc_kr().toByteArray(),                               // 통화코드 - 3byte
                    "".rightWithFillSpace(6).getEuc_kr().toByteArray(),                                  // 할인금액 - 6byte, 사용안함
                    "".rightWithFillSpace(12).getEuc_kr().toByteArray(),                                 // SKP가맹점번호 - 사용안함
                    "".rightWithFillSpace(12).getEuc_kr().toByteArray(),                                 // 수수료대납 X
                    "".rightWithFillSpace(3).getEuc_kr().toByteArray(),                                  // 대납카드사
                    "".rightWithFillSpace(2).getEuc_kr().toByteArray(),                                  // 사용안함
                    "".rightWithFillSpace(8).getEuc_kr().toByteArray(),                                  // 사용안함
                    taxFreeCost.leftWithFillZero(9).getEuc_kr().toByteArray(),                           // 비과세금액 - 9byte
                    "".rightWithFillSpace(18).getEuc_kr().toByteArray(),                                 // CUR 전용 옵션
                    "".rightWithFillSpace(24).getEuc_kr().toByteArray(),                                 // 가맹점명 - 24byte
                    "".rightWithFillSpace(10).getEuc_kr().toByteArray(),                                 // 확장사용
                    "YOUR_POS_ID_HERE".rightWithFillSpace(16).getEuc_kr().toByteArray(),                 // POS_ID - 할당받은 값 사용
                    "".rightWithFillSpace(32).getEuc_kr().toByteArray(),                                 // KIS모바일쿠폰 - 사용안함
                    "".rightWithFillSpace(128).getEuc_kr().toByteArray(),                                // CRM전용 - 사용안함
                    "".rightWithFillSpace(64).getEuc_kr().toByteArray(),                                 // 사용안함
                    " ".getEuc_kr().toByteArray(),                                                       // 체크
                    byteArrayOf(carriageReturn)
            ).reduce { acc, bytes -> acc + bytes }
        }
    }

    companion object {
        /**
         * Byte 13 is the ASCII carriage return and is appended as the final byte of the send data.
         */
        private const val carriageReturn: Byte = 13
    }
}
