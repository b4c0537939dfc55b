/*
 * Builds intents that hand a card payment to an external app through a custom action. The sealed
 * base sets the action and the common extras from tranCode. CardPay calls the base first and then
 * adds the amounts, installment, serial and optional WCC flag. Constructing a CardPay also records
 * its tax-free amount in the package-level previousTaxFreeCost.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kis

import android.content.Intent
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kr.co.melneren.pllic.tableorder.core.util.toString
import java.time.LocalDateTime
import kotlin.math.roundToInt

sealed class KisRequest : PaymentRequest() {
    abstract val tranCode: String

    override fun toRequestIntent(): Intent {
        return Intent().apply {
            action = "kr.co.kisvan.andagent.inapp"
            putExtra("ResultType", 0)
            putExtra("inTranCode", tranCode)
            putExtra("inFullScreenFlag", true)
        }
    }

    class CardPay(
        private val cost: Int,
        private val taxFreeCost: Int,
        private val installment: Int,
        private val wcc: Boolean = false) : KisRequest() {
        override val tranCode: String = "D1"
        /**
         * Tax is one eleventh of the taxable part, rounded: cost 11000 with 1000 tax-free gives
         * 10000/11 = 909.09, so 909.
         */
        private val tax = ((cost-taxFreeCost)/11.0).roundToInt()

        init {
            previousTaxFreeCost = taxFreeCost
        }

        override fun toRequestIntent(): Intent {
            return super.toRequestIntent().apply {
                putExtra("inTimeOut", "30")
                putExtra("inTestMode", "N")
                putExtra("inTotAmt", cost.toString())
                putExtra("inVatAmt", tax.toString())
                putExtra("inSvcAmt", "0")
                // Installment is zero-padded to two digits, so 3 becomes "03".
                val inst = String.format("%02d", installment)
                putExtra("inInstallment", inst)
                val time = LocalDateTime.now()
                putExtra("inPosSerialNo", time.toString("yyyyMMddHHmmss"))
                if (wcc)
                    putExtra("inWCC", "K")
            }
        }
    }
}
