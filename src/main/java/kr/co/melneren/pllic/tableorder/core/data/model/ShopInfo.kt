/*
 * Parses a shop-information response body into shop settings: business number, shop code, payment
 * VanType, Wi-Fi name and password, notice and tid. A blank body yields an empty list.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager

data class ShopInfo(
    val businessNumber: String,
    val shopCode: String,
    val vanType: PaymentManager.VanType,
    val wifiName: String,
    val wifiPW: String,
    val notice: String,
    val tid: String
) : ResponsePacket.BodyElement() {
    companion object {
        // Records are separated by ":;", fields within a record by ":"
        fun from(responseBody: String): List<ShopInfo> {
            return responseBody.ifBlank { null }?.let { body ->
                body.split(":;").mapNotNull {
                    it.ifBlank { null }?.run {
                        val menu = this.split(":")
                        // Each record needs seven fields. A shorter record, or an exception from
                        // VanType.typeNameOf, is logged and the record is dropped.
                        runCatching {
                            // Dashes are stripped from the business number, so "123-45-67890" is
                            // stored as "1234567890".
                            ShopInfo(
                                businessNumber = menu[0].replace("-", ""),
                                shopCode = menu[1],
                                vanType = PaymentManager.VanType.typeNameOf(menu[2]),
                                wifiName = menu[3],
                                wifiPW = menu[4],
                                notice = menu[5],
                                tid = menu[6]
                            )
                        }.onFailure { it.printStackTrace() }.getOrNull()
                    }
                }
            } ?: listOf()
        }
    }
}
