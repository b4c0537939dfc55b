package kr.co.melneren.pllic.tableorder.core.payment.kovan

import android.content.Intent
import android.net.Uri
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kr.co.melneren.pllic.tableorder.core.util.toString
import java.time.LocalDateTime
import kotlin.math.roundToInt

sealed class KovanRequest : PaymentRequest() {
    abstract val host: String
    abstract val byActivity: String

    override fun toRequestIntent(): Intent {
        return Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("newvpos_app://$host")
            putExtra("byActive", byActivity)
        }
    }

    class CardPay(
        private val cost: Int,
        private val taxFreeCost: Int,
        private val installment: Int,
        private val tid: String) : KovanRequest() {
        override val host: String = "vpos_auth_activity"
        override val byActivity: String = "OutSideAppr"
        /**
         * One eleventh of the non-tax-free part, rounded to the nearest unit.
         */
        private val tax = ((cost-taxFreeCost)/11.0).roundToInt()

        init {
            previousTaxFreeCost = taxFreeCost
        }

        override fun toRequestIntent(): Intent {
            return super.toRequestIntent().apply {
                putExtra("byTran", "S0")
                val inst = String.format("%02d", installment)
                putExtra("byInstall", inst)
                // The amount sent excludes the tax and is zero-padded to nine digits: cost 11000
                // with nothing tax-free gives tax 1000 and byAmt "000010000".
                val priceData = cost - tax
                val shortPrice = String.format("%09d", priceData)
                putExtra("byAmt", shortPrice)
                val taxData = String.format("%09d", tax)
                putExtra("byTaxAmt", taxData)
                val taxFreeData = String.format("%09d", taxFreeCost)
                putExtra("byFreeAmt", taxFreeData)
                putExtra("bySeumGbun", "  ")
                putExtra("byTID", tid)
                val timeStamp = LocalDateTime.now().toString("yyyyMMddHHmmss")
                // Characters 8 to 13 of yyyyMMddHHmmss are HHmmss, so the serial is the six-digit
                // time of day.
                putExtra("byTranSerial", timeStamp.substring(8, 14))
            }
        }
    }

}
