/*
 * Builds intents that pass a payment to an external app as one text extra, made of fields
 * separated by the 0x1c character. Each subclass supplies tranCode, tranType and tax, and lays out
 * its own field string in makeSendData. The base calls makeSendData while building the intent.
 * Every constructor writes the package-level previousTaxFreeCost, and the cash request writes 0.
 */
package kr.co.melneren.pllic.tableorder.core.payment.nice

import android.content.Intent
import androidx.room.util.newStringBuilder
import kr.co.melneren.pllic.tableorder.core.payment.PaymentRequest
import kotlin.math.roundToInt

sealed class NiceRequest : PaymentRequest() {
    companion object {
        // field separator of the send data
        private val fs = 0x1c.toChar()
    }
    abstract val tranCode: String
    abstract val tranType: String
    abstract val tax: Int

    override fun toRequestIntent(): Intent {
        return Intent().apply {
            action = "NICEVCAT"
            putExtra("NVCATSENDDATA", makeSendData())
            type = "text/plain"
        }
    }

    /**
     * Called from toRequestIntent each time an intent is built, and the result is the whole
     * payload, so any change in field order or separator count changes what is sent.
     */
    abstract fun makeSendData(): String

    class CardPay(
        private val cost: Int,
        private val taxFreeCost: Int,
        private val installment: Int,
        private val tid: String = ""): NiceRequest() {
        override val tranCode: String = "0200"
        override val tranType: String = "10"
        /**
         * One eleventh of the taxable part, rounded: cost 22000 with 2000 tax-free gives 20000/11
         * = 1818.18, sent as 1818.
         */
        override val tax: Int = ((cost-taxFreeCost)/11.0).roundToInt()
        private val wcc = "I"

        init {
            previousTaxFreeCost = taxFreeCost
        }
        /**
         * The fields go in this order: tranCode, tranType, wcc, cost, tax, 0, two-digit
         * installment, two empty fields, tid, three empty fields, tax-free amount, then 17
         * trailing separators.
         */
        override fun makeSendData(): String = newStringBuilder()
            .append(tranCode).append(fs)
            .append(tranType).append(fs)
            .append(wcc).append(fs)
            .append(cost.toString()).append(fs)
            .append(tax.toString()).append(fs)
            .append("0").append(fs)
            .append(String.format("%02d", installment))
            .append("" + fs + fs + fs)
            .append(tid)
            .append("" + fs + fs + fs + fs)
            .append(taxFreeCost.toString())
            .append("" + fs + fs + fs + fs + fs + fs + fs + fs
                    + fs + fs + fs + fs + fs + fs + fs + fs + fs).toString()
    }

    class CupCardPay(
        private val cost: Int,
        private val taxFreeCost: Int,
        private val svcCost: Int,
        private val installment: Int,
        private val tid: String = ""): NiceRequest() {
        override val tranCode: String = "0200"
        override val tranType: String = "UP"
        /**
         * Nothing in this class assigns tax after its initial 0, so this payload's tax field is
         * always 0.
         */
        override var tax = 0
            private set
        private val wcc = "I"

        init {
            previousTaxFreeCost = taxFreeCost
        }
        /**
         * Same field layout as CardPay, except that svcCost fills the slot after tax where CardPay
         * sends 0.
         */
        override fun makeSendData(): String = newStringBuilder()
            .append(tranCode).append(fs)
            .append(tranType).append(fs)
            .append(wcc).append(fs)
            .append(cost.toString()).append(fs)
            .append(tax.toString()).append(fs)
            .append(svcCost.toString()).append(fs)
            .append(String.format("%02d", installment))
            .append("" + fs + fs + fs)
            .append(tid)
            .append("" + fs + fs + fs + fs)
            .append(taxFreeCost.toString())
            .append("" + fs + fs + fs + fs + fs + fs + fs + fs
                    + fs + fs + fs + fs + fs + fs + fs + fs + fs).toString()
    }

    class CashICPay(
        private val cost: Int,
        private val svcCost: Int,
        private val tid: String = ""): NiceRequest() {
        override val tranCode: String = "0200"
        override val tranType: String = "I1"
        /**
         * Tax comes from the whole cost, since no part is tax-free: 5500 gives 500.
         */
        override val tax: Int = (cost / 11.0).roundToInt()

        init {
            previousTaxFreeCost = 0
        }

        /**
         * Keeps CardPay's 21 separators after tid, but leaves the wcc and tax-free slots empty and
         * fixes the installment at 00.
         */
        override fun makeSendData(): String = newStringBuilder()
            .append(tranCode).append(fs)
            .append(tranType).append("" + fs + fs)
            .append(cost.toString()).append(fs)
            .append(tax.toString()).append(fs)
            .append(svcCost.toString()).append(fs)
            .append("00")
            .append("" + fs + fs + fs)
            .append(tid)
            .append("" + fs + fs + fs + fs + fs
                    + fs + fs + fs + fs + fs
                    + fs + fs + fs + fs + fs
                    + fs + fs + fs + fs + fs
                    + fs).toString()
    }
}
