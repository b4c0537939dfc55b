/*
 * Builds the explicit Intent that opens the KICC card app's popup activity. The base class sets
 * the component, the action and the two type extras, and Payment adds the amounts and display
 * texts on top of that Intent. Building a Payment also stores its tax-free amount in the shared
 * previousTaxFreeCost, which the response side reads later.
 */
package kr.co.melneren.pllic.tableorder.core.payment.kicc

import android.content.ComponentName
import android.content.Intent
import kotlin.math.roundToInt
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest

sealed class KiccRequest : PaymentRequest() {

    private val componentName = ComponentName("kr.co.kicc.easycarda", "kr.co.kicc.easycarda.CallPopup")
    private val terminalType = "40"

    abstract val tranType: String

    override fun toRequestIntent() =
        Intent().apply {
            component = componentName
            action = Intent.ACTION_MAIN
            putExtra("TRAN_TYPE", tranType)
            putExtra("TERMINAL_TYPE", terminalType)
        }

    class Payment(
        private val cost: Int,
        private val taxFreeCost: Int,
        private val installment: Int,
    ) : KiccRequest() {
        override val tranType = "D1"
        /**
         * Tax is the taxable part divided by 11 and rounded to nearest. For example, cost 10500
         * with taxFreeCost 500 gives 10000 / 11 = 909.09, which is sent as 909; equal cost and
         * taxFreeCost give 0.
         */
        private val tax = ((cost - taxFreeCost) / 11.0).roundToInt()

        init {
            previousTaxFreeCost = taxFreeCost // TODO 리팩토링
        }

        override fun toRequestIntent() =
            super.toRequestIntent().apply {
                putExtra("TOTAL_AMOUNT", cost.toString())
                putExtra("TAX", tax.toString())
                putExtra("TIP", "0")
                putExtra("INSTALLMENT", installment.toString())
                putExtra("TIMEOUT", "40")
                putExtra("TEXT_PROCESS", "결제 진행중입니다")
                putExtra("TEXT_COMPLETE", "결제가 완료되었습니다")
            }
    }
}
