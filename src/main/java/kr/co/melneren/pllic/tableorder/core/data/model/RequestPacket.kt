/*
 * Turns table-device requests into EUC-KR byte arrays for sending to a server. Each public
 * subclass or object pairs one private Header, whose text opens the message, with one private Body
 * that renders its own field string. toByteArray is the only output path: it joins header and body
 * and adds the terminator. Bodies separate fields with '|' and records with ":;", and Order,
 * Present and ServiceCall flatten each SelectedMenu into colon-separated records. Instances share
 * nothing but the companion charset, and no call order is required beyond constructing a packet
 * and calling toByteArray.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import android.util.Log
import java.nio.charset.Charset
import kr.co.melneren.pllic.tableorder.core.util.orDefault

sealed class RequestPacket(
    private val header: Header,
    private val body: Body
) {
    // Packets are "HEADER|BODY" (or just "HEADER" without a body), terminated by '\r' and encoded in EUC-KR.
    fun toByteArray(): ByteArray {
        // Body.Empty is a singleton, so this equality check holds only for the bodyless objects
        // below; they send the header alone, for example Table becomes the header text followed by
        // '\r' with no '|'.
        val value = buildString {
            if (body == Body.Empty) append(header.value) else append("${header.value}|${body.toPacketFormat()}")
            append('\r')
        }.toByteArray(charset)
        // Only the header is logged; body contents such as card data in Payment never reach the
        // log here.
        Log.e("devuser", "send packet : ${header.value}")
        return value
    }

    /**
     * The values, not the constant names, are sent verbatim as the first field, so editing a value
     * changes the protocol while renaming a constant does not.
     */
    private enum class Header(val value: String) {
        ALIVE("ALIVE"),
        COOK_1("조리구분요청"),
        COOK_2("조리방법요청"),
        COOK_3("조리정도요청"),
        COUNTRY_OF_ORIGIN("원산지요청"),
        FLOOR("층요청"),
        GOODS("메뉴요청"),
        GOODS_EXTEND("메뉴판요청"),
        GROUP("분류요청"),
        ORDER("주문요청"),
        ORDER_HISTORY("계산서요청"),
        PAYMENT("결제내역"),
        PRESENT("선물요청"),
        SERVICE_CALL("서비스호출"),
        SERVICE_MENU("서비스요청"),
        SHOP_INFO("SHOP_INFO"),
        TABLE("테이블요청"),
        TABLE_CHANGE("TBLCHG"),
        TABLE_IP_GET("IPREQ"),
        GUEST_COUNT("객수요청")
    }

    private sealed class Body {
        abstract fun toPacketFormat(): String

        /**
         * Its empty string is never sent, because toByteArray checks for Empty before calling
         * toPacketFormat.
         */
        object Empty : Body() {
            override fun toPacketFormat(): String = ""
        }

        /**
         * The fully qualified model type is needed because the nested Table object and
         * PaymentResult class of RequestPacket shadow the simple names inside this class.
         */
        class TableIPGet(private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table) : Body() {
            /**
             * Table number 5 renders as "5:;", so the whole packet becomes "IPREQ|5:;" plus '\r'.
             */
            override fun toPacketFormat() = "${table.number}:;"
        }

        class TableChange(
            private val ipAddress: String,
            private val oldTable: kr.co.melneren.pllic.tableorder.core.data.model.Table?,
            private val newTable: kr.co.melneren.pllic.tableorder.core.data.model.Table
        ) : Body() {
            override fun toPacketFormat(): String {
                // When oldTable is null the safe call yields null and orDefault(0) supplies the
                // written number; moving from table 3 to 7 gives "3|7|<ip>:;".
                return "${oldTable?.number.orDefault(0)}|${newTable.number}|$ipAddress:;"
            }
        }

        class Alive(
            private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
            private val ipAddress: String,
            private val batteryLevel: String,
            private val wifiSpeed: String,
            private val versionName: String,
            private val deviceState: String,
        ) : Body() {
            override fun toPacketFormat(): String {
                // The server reads these six fields by position, so their order must stay fixed.
                return "${table.number}|$ipAddress|$batteryLevel|$wifiSpeed|$versionName|$deviceState:;"
            }
        }

        class Order(
            private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
            private val people: Int,
            private val selectedMenuList: List<SelectedMenu>
        ) : Body() {
            override fun toPacketFormat(): String {
                // Each menu record is "id:name:count:0:price:", and joinToString puts ":;" between
                // records and after the last. Menu 10 "A" with count 2, price 5000 and null
                // options yields "10:A:2:0:5000::;".
                val orderList = selectedMenuList.joinToString(":;", postfix = ":;") {
                    // Each option quantity is the menu count times option.selectedCount, so 2
                    // menus with selectedCount 3 send 6, and each option record ends with its
                    // parent menuID.
                    val optionString =
                        it.options?.joinToString(separator = ":;") { option ->
                            "${option.type}:${option.name}:${it.count * option.selectedCount}:0:${option.additionalPrice}:${it.menuID}"
                        }

                    buildString {
                        append("${it.menuID}:")
                        append("${it.menuName}:")
                        append("${it.count}:")
                        append("0:")
                        append("${it.price}:")
                        // A null options list adds nothing, but an empty list gives a non-null ""
                        // and still appends ":;", so the two cases produce different strings.
                        if (optionString != null) {
                            append(":;")
                            append(optionString)
                        }
                    }
                }
                // The fourth field is a fixed literal, and people is written exactly as passed
                // with no range check.
                return "${table.number}|${table.name}|$people|테이블오더|$orderList"
            }
        }

        class Payment(
            private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
            private val paymentResult: kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
        ) : Body() {
            override fun toPacketFormat(): String {
                with(paymentResult) {
                    // The this@Payment label makes table refer to this body's field rather than to
                    // anything in the with(paymentResult) scope; the result is fifteen
                    // colon-separated fields ending in ":;".
                    return "${this@Payment.table.number}:${cardNumber}:${cardName}:${approvalNumber}:${approvalDate}:${approvalTime}:${cost}:${taxFreeCost}:${tax}:${installment}:${issuerCode}:${issuerName}:${acquirerCode}:${acquirerName}:${merchantNumber}:;"
                }
            }
        }

        class OrderHistory(private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table) : Body() {
            override fun toPacketFormat(): String {
                return "${table.number}|${table.name}:;"
            }
        }

        class Present(
            private val orderTable: kr.co.melneren.pllic.tableorder.core.data.model.Table,
            private val targetTable: kr.co.melneren.pllic.tableorder.core.data.model.Table,
            private val selectedMenuList: List<SelectedMenu>
        ) : Body() {
            override fun toPacketFormat(): String {
                // Menu and option records are built exactly as in Order, so a change to one format
                // must be mirrored here.
                val orderList = selectedMenuList.joinToString(":;", postfix = ":;") {
                    val optionString =
                        it.options?.joinToString(separator = ":;") { option ->
                            "${option.type}:${option.name}:${it.count * option.selectedCount}:0:${option.additionalPrice}:${it.menuID}"
                        }

                    buildString {
                        append("${it.menuID}:")
                        append("${it.menuName}:")
                        append("${it.count}:")
                        append("0:")
                        append("${it.price}:")
                        if (optionString != null) {
                            append(":;")
                            append(optionString)
                        }
                    }
                }
                // Unlike Order, only the two table numbers precede the records; no table name or
                // guest count is sent.
                return "${orderTable.number}|${targetTable.number}|$orderList"
            }
        }

        class ServiceCall(
            private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
            private val selectedMenuList: List<SelectedMenu>?
        ) : Body() {
            override fun toPacketFormat(): String {
                // Only id, name and count are sent, and options are ignored. A null list and an
                // empty list both end as "number|name|:;", because joining an empty list yields
                // only the ":;" postfix.
                return selectedMenuList?.joinToString(
                    separator = ":;",
                    postfix = ":;",
                ) {
                    "${it.menuID}:${it.menuName}:${it.count}"
                }?.let {
                    "${table.number}|${table.name}|$it"
                } ?: "${table.number}|${table.name}|:;"
            }
        }

        class GuestCount(private val table: kr.co.melneren.pllic.tableorder.core.data.model.Table) : Body() {
            override fun toPacketFormat(): String {
                // The output matches OrderHistory's; only the header tells the two requests apart.
                return "${table.number}|${table.name}:;"
            }
        }
    }

    /**
     * Public packet types only pick a header and wrap their arguments in the matching private
     * Body, so callers cannot pair a header with the wrong body.
     */
    class TableIP(table: kr.co.melneren.pllic.tableorder.core.data.model.Table) : RequestPacket(Header.TABLE_IP_GET, Body.TableIPGet(table))
    class TableChange(
        ipAddress: String,
        oldTable: kr.co.melneren.pllic.tableorder.core.data.model.Table?,
        newTable: kr.co.melneren.pllic.tableorder.core.data.model.Table
    ) : RequestPacket(Header.TABLE_CHANGE, Body.TableChange(ipAddress, oldTable, newTable))

    /**
     * Requests without a body carry no data, so each is a single shared object.
     */
    object Table : RequestPacket(Header.TABLE, Body.Empty)
    object Group : RequestPacket(Header.GROUP, Body.Empty)
    object Goods : RequestPacket(Header.GOODS, Body.Empty)
    object CookTypeLevel1 : RequestPacket(Header.COOK_1, Body.Empty)
    object CookTypeLevel2 : RequestPacket(Header.COOK_2, Body.Empty)
    object CookTypeLevel3 : RequestPacket(Header.COOK_3, Body.Empty)
    object CountryOfOrigin : RequestPacket(Header.COUNTRY_OF_ORIGIN, Body.Empty)
    object ServiceMenu : RequestPacket(Header.SERVICE_MENU, Body.Empty)
    object Floor : RequestPacket(Header.FLOOR, Body.Empty)
    object ShopInfo : RequestPacket(Header.SHOP_INFO, Body.Empty)
    object GoodsExtend : RequestPacket(Header.GOODS_EXTEND, Body.Empty)

    companion object {
        /**
         * The charset is resolved once, and Charset.forName throws when the runtime lacks EUC-KR,
         * which would fail the first use of RequestPacket.
         */
        private val charset = Charset.forName("EUC-KR")
    }

    class Alive(
        table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
        ipAddress: String,
        batteryLevel: String,
        wifiSpeed: String,
        versionName: String,
        deviceState: String,
    ) : RequestPacket(Header.ALIVE, Body.Alive(table, ipAddress, batteryLevel, wifiSpeed, versionName, deviceState))

    class Order(
        table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
        people: Int,
        selectedMenuList: List<SelectedMenu>
    ) : RequestPacket(Header.ORDER, Body.Order(table, people, selectedMenuList))

    /**
     * This class name matches the model PaymentResult, which is why its parameter type is written
     * fully qualified.
     */
    class PaymentResult(
        table: kr.co.melneren.pllic.tableorder.core.data.model.Table,
        paymentResult: kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult
    ) : RequestPacket(Header.PAYMENT, Body.Payment(table, paymentResult))

    class OrderHistory(table: kr.co.melneren.pllic.tableorder.core.data.model.Table) :
        RequestPacket(Header.ORDER_HISTORY, Body.OrderHistory(table))

    class Present(
        orderTable: kr.co.melneren.pllic.tableorder.core.data.model.Table,
        targetTable: kr.co.melneren.pllic.tableorder.core.data.model.Table,
        selectedMenuList: List<SelectedMenu>
    ) : RequestPacket(Header.PRESENT, Body.Present(orderTable, targetTable, selectedMenuList))

    class ServiceCall(table: kr.co.melneren.pllic.tableorder.core.data.model.Table, selectedMenuList: List<SelectedMenu>?) :
        RequestPacket(Header.SERVICE_CALL, Body.ServiceCall(table, selectedMenuList))

    class GuestCount(table: kr.co.melneren.pllic.tableorder.core.data.model.Table) :
        RequestPacket(Header.GUEST_COUNT, Body.GuestCount(table))
}
