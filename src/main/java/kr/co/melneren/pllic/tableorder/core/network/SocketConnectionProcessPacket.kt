/*
 * Handles one text packet from the socket according to its header. Most headers have their payload
 * parsed into models and emitted on posResponseFlow paired with that header, where getResponse
 * calls pick them up. A few headers write to the local database, the data store or the data
 * notifier instead. Any exception from parsing, emitting or storing is caught and passed to
 * recordException, so the caller is never handed a failure from one bad packet.
 */
package kr.co.melneren.pllic.tableorder.core.network

import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.Floor
import kr.co.melneren.pllic.tableorder.core.data.model.Goods
import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.PosOrderHistory
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.core.data.model.ShopInfo
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.data.model.TableIP
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager

// A packet is "<header>%<payload>"; unknown headers are ignored.
internal suspend fun SocketConnection.processPacket(packet: String) {
    runCatching {
        // The header is the text before the first HEADER_SPLITTER, or the whole packet when there
        // is none. An unrecognised header (null) returns from processPacket itself, not only from
        // the runCatching block, so nothing is emitted or recorded.
        val header = ResponsePacket.Header.parse(packet.substringBefore(SocketConnection.HEADER_SPLITTER)) ?: return
        val payload = packet.substringAfter(SocketConnection.HEADER_SPLITTER)

        when (header) {
            ResponsePacket.Header.COOK_1 -> posResponseFlow.emit(header to CookTypeLevel1.from(payload))
            ResponsePacket.Header.COOK_2 -> posResponseFlow.emit(header to CookTypeLevel2.from(payload))
            ResponsePacket.Header.COOK_3 -> posResponseFlow.emit(header to CookTypeLevel3.from(payload))
            ResponsePacket.Header.FLOOR -> posResponseFlow.emit(header to Floor.from(payload))
            ResponsePacket.Header.GOODS -> posResponseFlow.emit(header to Goods.from(payload))
            ResponsePacket.Header.GOODS_EXTEND -> posResponseFlow.emit(
                header to GoodsExtend.from(
                    payload
                )
            )

            // Changed goods are not emitted on the flow; they are written straight into the local
            // database.
            ResponsePacket.Header.GOODS_MODIFY -> localDBManager.insertGoods(Goods.from(payload))
            ResponsePacket.Header.GROUP -> posResponseFlow.emit(header to Group.from(payload))
            ResponsePacket.Header.COUNTRY_OF_ORIGIN -> posResponseFlow.emit(
                header to CountryOfOrigin.from(
                    payload
                )
            )

            ResponsePacket.Header.TABLE -> posResponseFlow.emit(header to Table.from(payload))
            ResponsePacket.Header.SHOP_INFO -> posResponseFlow.emit(header to ShopInfo.from(payload))
            ResponsePacket.Header.SERVICE_MENU -> posResponseFlow.emit(
                header to ServiceMenu.from(
                    payload
                )
            )

            ResponsePacket.Header.ORDER_HISTORY -> posResponseFlow.emit(
                header to PosOrderHistory.RawData.from(
                    payload
                )
            )

            ResponsePacket.Header.TABLE_IP -> posResponseFlow.emit(header to TableIP.from(payload))

            // These status headers all use one shape: a single CommonResponse built from the
            // header and payload, wrapped in a one-element list.
            ResponsePacket.Header.ALIVE,
            ResponsePacket.Header.TABLE_CHANGE,
            ResponsePacket.Header.ORDER_OK,
            ResponsePacket.Header.PAYMENT_OK,
            ResponsePacket.Header.SERVICE_CALL,
            ResponsePacket.Header.GUEST_COUNT -> posResponseFlow.emit(
                header to listOf(
                    CommonResponse.from(
                        header,
                        payload
                    )
                )
            )

            // CHANGE_STATE is turned into a command for the data notifier rather than sent to flow
            // listeners.
            ResponsePacket.Header.CHANGE_STATE -> dataNotifier.processPosCommand(
                DataNotifier.PosCommand.from(
                    payload
                )
            )

            // Payment is switched on only when the stored VAN type name maps to one of the seven
            // listed types; any other result leaves the setting as it is.
            ResponsePacket.Header.PAY_MODE_FIRST -> when (PaymentManager.VanType.typeNameOf(dataStoreManager.vanTypeName.value)) {
                PaymentManager.VanType.NICE, PaymentManager.VanType.KIS, PaymentManager.VanType.KICC, PaymentManager.VanType.SMARTRO, PaymentManager.VanType.KOVAN, PaymentManager.VanType.JT_NET, PaymentManager.VanType.KCP -> dataStoreManager.setUsePaymentFunctionState(
                    true
                )

                else -> Unit
            }

            // PAY_MODE_LAST turns payment off whatever the VAN type is.
            ResponsePacket.Header.PAY_MODE_LAST -> dataStoreManager.setUsePaymentFunctionState(false)

            ResponsePacket.Header.REQUEST_SYNCHRONIZE -> dataNotifier.processPosSynchronize()

            else -> Unit
        }
    }.onFailure {
        // Recording the failure ends the call normally, so the loop that feeds packets can go on.
        recordException(it)
    }
}
