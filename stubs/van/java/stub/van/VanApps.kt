// Stand-ins for the card VAN apps the table-order app pays through: the NICE, KIS, KICC, KOVAN and KCP
// apps (an Intent in, an activity result or, for KCP, a new Intent to the app out) and the JTNet daemon
// (a bound service taking JTNetPosManager's messages). Each reads the request as its VAN app does and
// approves the amount asked with the one card below, or declines it while [VanApps.declineMessage] is set.
package stub.van

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import java.nio.charset.Charset
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object VanApps {
    /** When set, the card is declined with this message. */
    @JvmStatic var declineMessage: String? = null
    /** Every request the VAN apps got, in order. */
    @JvmField val requests = mutableListOf<Intent>()

    private const val FS = 0x1c.toChar()
    private val EUC_KR = Charset.forName("EUC-KR")
    private const val CARD = "9411-12**-****-3456"
    private const val ISSUER = "신한카드"
    private const val MERCHANT = "0012345678"
    private var serial = 0
    private fun approvalNumber() = "%08d".format(++serial)
    private fun now(pattern: String) = LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern))

    /** The answer of the VAN app that [request] opens: its result code and data (for KCP the Intent sent back to the app). */
    fun answer(request: Intent): Pair<Int, Intent> {
        requests += request
        return when {
            request.action == "NICEVCAT" -> nice(request)
            request.action == "kr.co.kisvan.andagent.inapp" -> kis(request)
            request.component?.packageName == "kr.co.kicc.easycarda" -> kicc(request)
            request.data?.scheme == "newvpos_app" -> kovan(request)
            request.data?.scheme == "aossecure" -> kcp(request.data!!)
            else -> error("no VAN app takes $request")
        }
    }

    // NVCATSENDDATA: tranCode, tranType, wcc, amount, tax, service, installment, -, -, tid, ... split by FS.
    private fun nice(request: Intent): Pair<Int, Intent> {
        val f = request.getStringExtra("NVCATSENDDATA")!!.split(FS)
        val decline = declineMessage
        val recv = listOf("0210", f[1], if (decline == null) "0000" else "8100", f[3], f[4], f[5], f[6],
            approvalNumber(), now("yyMMddHHmmss"), "01", ISSUER, "01", ISSUER, MERCHANT, f[9], "",
            decline ?: "정상승인", CARD, "신용", "0001", "000001")
        val data = Intent().putExtra("NVCATRETURNCODE", if (decline == null) 0 else -1)
            .putExtra("NVCATRECVDATA", recv.joinToString(FS.toString()))
        return (if (decline == null) Activity.RESULT_OK else Activity.RESULT_CANCELED) to data
    }

    private fun kis(request: Intent): Pair<Int, Intent> {
        val data = Intent().putExtra("outReplyCode", declineMessage?.let { "8100" } ?: "0000")
            .putExtra("outReplyMsg1", declineMessage ?: "정상승인").putExtra("outReplyMsg2", "")
        if (declineMessage == null) data.putExtra("outAuthNo", approvalNumber()).putExtra("outAuthDate", now("yyyyMMdd"))
            .putExtra("outCardNo", CARD).putExtra("outTotAmt", request.getStringExtra("inTotAmt"))
            .putExtra("outVatAmt", request.getStringExtra("inVatAmt")).putExtra("outSvcAmt", request.getStringExtra("inSvcAmt"))
            .putExtra("outInstallMent", request.getStringExtra("inInstallment")).putExtra("outAccepterCode", "01")
            .putExtra("outAccepterName", ISSUER).putExtra("outIssuerCode", "01").putExtra("outIssuerName", ISSUER)
            .putExtra("outMerchantRegNo", MERCHANT).putExtra("outPosSerialNo", request.getStringExtra("inPosSerialNo"))
        return Activity.RESULT_OK to data
    }

    private fun kicc(request: Intent): Pair<Int, Intent> {
        val data = Intent().putExtra("RESULT_CODE", declineMessage?.let { "8100" } ?: "0000")
            .putExtra("RESULT_MSG", declineMessage ?: "정상승인").putExtra("TRAN_TYPE", request.getStringExtra("TRAN_TYPE"))
        // APPROVAL_DATE is yyMMddHHmmss and the day of the week.
        if (declineMessage == null) data.putExtra("CARD_NUM", CARD).putExtra("CARD_NAME", ISSUER).putExtra("ISSUER_CODE", "01")
            .putExtra("TOTAL_AMOUNT", request.getStringExtra("TOTAL_AMOUNT")).putExtra("TAX", request.getStringExtra("TAX"))
            .putExtra("TIP", request.getStringExtra("TIP")).putExtra("INSTALLMENT", request.getStringExtra("INSTALLMENT"))
            .putExtra("APPROVAL_NUM", approvalNumber()).putExtra("APPROVAL_DATE", now("yyMMddHHmmsse"))
            .putExtra("ACQUIRER_CODE", "01").putExtra("ACQUIRER_NAME", ISSUER).putExtra("MERCHANT_NUM", MERCHANT)
        return Activity.RESULT_OK to data
    }

    // Approval answers with result code 1; byAmt is the amount without tax, byTaxAmt the tax.
    private fun kovan(request: Intent): Pair<Int, Intent> {
        val decline = declineMessage
        val data = Intent().putExtra("rtn_LEDCode", if (decline == null) "0000" else "8100")
        if (decline != null) return Activity.RESULT_CANCELED to
                data.putExtra("rtn_ServerMsg1", decline).putExtra("rtn_PrintMsg1", decline)
        return 1 to data.putExtra("rtn_Tran", request.getStringExtra("byTran")).putExtra("rtn_CardBinNum", CARD)
            .putExtra("rtn_Install", request.getStringExtra("byInstall")).putExtra("rtn_AmountNum", request.getStringExtra("byAmt"))
            .putExtra("rtn_TaxNum", request.getStringExtra("byTaxAmt")).putExtra("rtn_FreeAmt", request.getStringExtra("byFreeAmt"))
            .putExtra("rtn_SfeeAmt", "0").putExtra("rtn_SevDate", now("yyyyMMdd")).putExtra("rtn_SevTime", now("HHmmss"))
            .putExtra("rtn_Authno", approvalNumber()).putExtra("rtn_CreditMbrCode", MERCHANT)
            .putExtra("rtn_IssuerName", ISSUER).putExtra("rtn_IssuerCode", "01").putExtra("rtn_PurchaseName", ISSUER)
            .putExtra("rtn_PurchaseCode", "01").putExtra("rtn_TranSerial", request.getStringExtra("byTranSerial"))
    }

    // The answer goes to callback_url as a new Intent: result=1 and the approval, or result=0 and a message.
    private fun kcp(request: Uri): Pair<Int, Intent> {
        val uri = Uri.Builder().scheme(request.getQueryParameter("callback_url")).authority("result")
        val decline = declineMessage
        if (decline != null) uri.appendQueryParameter("result", "0").appendQueryParameter("res_msg", decline)
        else listOf("result" to "1", "ms_data" to CARD, "app_no" to approvalNumber(), "tx_dt" to now("yyMMddHHmmss"),
            "tot_amt" to request.getQueryParameter("tot_amt"), "ins_mon" to request.getQueryParameter("ins_mon"),
            "mcht_no" to MERCHANT, "cc_cd" to "01", "cc_name" to ISSUER, "ac_code" to "01", "ac_name" to ISSUER,
        ).forEach { (k, v) -> uri.appendQueryParameter(k, v) }
        return Activity.RESULT_OK to Intent(Intent.ACTION_VIEW, uri.build())
    }

    /**
     * The JTNet daemon's answer to a request message (what 6, REQUEST_MSG): "S", body length, body, CR.
     * Request: tranCode(4) tid(10) transaction id(12) date(12) wcc(1) -(100) installment(2) amount(9) tax(9).
     * Body: tranCode, tid, transaction id at 0, 4, 14; result at 95 ('S' approved), then approval number(12)
     * and date yyMMddHHmmss(12) at 100 or the message(36); merchant(15), issuer code(4) and name(20),
     * acquirer code(4) and name(20) from 136; amount, tax at 204, 213; card number(20) at 526.
     */
    fun jtnet(request: ByteArray): ByteArray {
        requests += Intent("net.jt.pos.demon.JTNetDemon").putExtra("REQUEST_MSG", request)
        val body = ByteArray(1114) { ' '.code.toByte() }
        fun put(at: Int, len: Int, text: String) = text.toByteArray(EUC_KR).copyInto(body, at, 0, minOf(len, text.toByteArray(EUC_KR).size))
        request.copyInto(body, 0, 0, 26)
        val amount = String(request, 141, 9).toInt()
        val tax = String(request, 150, 9).toInt()
        val decline = declineMessage
        put(95, 5, if (decline == null) "S0000" else "F8100")
        if (decline != null) put(100, 36, decline) else {
            put(100, 12, approvalNumber()); put(112, 12, now("yyMMddHHmmss"))
            put(136, 15, MERCHANT); put(151, 4, "01"); put(155, 20, ISSUER); put(175, 4, "01"); put(179, 20, ISSUER)
            put(204, 9, "%09d".format(amount - tax)); put(213, 9, "%09d".format(tax)); put(526, 20, CARD)
        }
        return "S%04d".format(body.size).toByteArray() + body + byteArrayOf(13)
    }

    /** The JTNet daemon service: answers each message on the reply Messenger it carries. */
    class JTNetDaemon : Handler(Looper.getMainLooper()) {
        val binder: IBinder get() = Messenger(this).binder

        override fun handleMessage(msg: Message) {
            val reply = Message.obtain(null, msg.what)
            reply.data = Bundle().apply { putByteArray("RESPONSE_MSG", jtnet(msg.data.getByteArray("REQUEST_MSG")!!)) }
            @Suppress("DEPRECATION") (msg.data.getParcelable<Messenger>("MESSENGER"))!!.send(reply)
        }
    }
}
