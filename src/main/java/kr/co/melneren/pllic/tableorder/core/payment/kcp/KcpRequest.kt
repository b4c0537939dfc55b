package kr.co.melneren.pllic.tableorder.core.payment.kcp

import android.content.Intent
import kotlin.math.roundToInt

import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kr.co.melneren.pllic.tableorder.core.payment.jtnet.leftWithFillZero
import kr.co.melneren.pllic.tableorder.core.util.toUri

internal sealed class KcpRequest : PaymentRequest() {
    // Base intent that opens the KCP app through its browsable deep link
    override fun toRequestIntent(): Intent = Intent().apply {
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        action = Intent.ACTION_VIEW
        addCategory(Intent.CATEGORY_BROWSABLE)
        addCategory(Intent.CATEGORY_DEFAULT)
    }

    abstract val host: String

    class CardPay(
        private val businessNumber: String,
        private val tid: String,
        private val cost: Int,
        private val taxFreeCost: Int,
        private val installment: Int,
    ) : KcpRequest() {
        private val scheme: String = "aossecure"
        override val host: String = "credit"
        /**
         * VAT is one eleventh of the taxable part, rounded to the nearest won. For example, cost
         * 11000 with taxFreeCost 1000 gives 10000 / 11 = 909.09, so tax is 909.
         */
        private val tax: Int = ((cost - taxFreeCost) / 11.0).roundToInt()

        init {
            // Runs on every construction, so the package variable holds the tax-free amount of the
            // latest CardPay built, whether or not its intent is ever sent.
            kr.co.melneren.pllic.tableorder.core.payment.kcp.previousTaxFreeCost = taxFreeCost
        }

        override fun toRequestIntent(): Intent {
            // The URI is set on the intent returned by the base, so that intent's flags and
            // categories are kept.
            val intent = super.toRequestIntent()

            val sb = StringBuilder(scheme)
            sb.append("://$host")
            sb.append("?&service_div=van")
            sb.append("&busi_no=$businessNumber")
            sb.append("&term_id=$tid")
            sb.append("&callback_url=pllic-table-order&application_id=kr.co.melneren.pllic.tableorder")
            sb.append("&tot_amt=${cost}")
            // The supply amount is the total minus VAT, so with the numbers above org_amt is 11000
            // - 909 = 10091.
            sb.append("&org_amt=${cost - tax}")
            sb.append("&duty_amt=$taxFreeCost")
            sb.append("&tax_amt=$tax")
            sb.append("&svc_amt=0")
            sb.append("&ins_mon=${installment.leftWithFillZero(2)}")
            intent.data = sb.toUri
            return intent
        }
    }
}
