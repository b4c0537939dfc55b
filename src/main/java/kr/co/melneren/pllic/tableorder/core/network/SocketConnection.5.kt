package kr.co.melneren.pllic.tableorder.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kr.co.melneren.pllic.tableorder.core.data.model.RequestPacket
import kr.co.melneren.pllic.tableorder.core.data.model.ResponsePacket
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu
import kr.co.melneren.pllic.tableorder.core.data.model.ShopInfo
import kr.co.melneren.pllic.tableorder.core.data.model.UpdateData
import okio.BufferedSink

class SocketConnection {

    companion object

    private var socketSink: BufferedSink? = null

    internal lateinit var posResponseFlow: MutableSharedFlow<Pair<ResponsePacket.Header, List<ResponsePacket.BodyElement>>>

    private lateinit var socketConnectionScope: CoroutineScope

    suspend fun requestServiceMenu(): RequestResult<List<ServiceMenu>> {
        // Without a sink there is no POS connection, so this fails at once and nothing is sent.
        val sink = socketSink ?: return RequestResult.Fail("POS와 연결되어 있지 않습니다.")

        // Start listening for the reply before the request goes out
        val deferred = socketConnectionScope.async {
            try {
                RequestResult.Success(getResponse<List<ServiceMenu>>(posResponseFlow, ResponsePacket.Header.SERVICE_MENU))
            } catch (e: Throwable) {
                recordException(e)
                RequestResult.Fail(e.message)
            }
        }
        sink.sendMessage(RequestPacket.ServiceMenu)
        return deferred.await()
    }

    // Fetches each data set in turn and emits them together as one UpdateData
    suspend fun requestUpdateData(): Flow<UpdateData> = flow {
        // single() throws unless each request flow emits exactly one value. The requests run one
        // after another, so the next one starts only after the previous value arrives.
        val restaurantData = request { requestRestaurantData() }.single()
        val categoryMenuData = request { requestCategoryMenuData() }.single()
        val keyOptionData = request { requestKeyOptionData() }.single()
        val popupMenuData = request { requestPopupMenuData() }.single()
        val salesData = request { requestSalesData() }.single()
        val paymentData = request { requestPaymentData() }.single()
        val statusCode = request { requestStatusCode() }.single()
        val serviceMenu = request { requestServiceMenu() }.single()
        val serviceOption = request { requestServiceOption() }.single()
        val additionalData = request { requestAdditionalData() }.single()
        val shopInfo: ShopInfo = request { requestShopInfo() }.single()

        val updateData = UpdateData(
            restaurantData,
            categoryMenuData,
            keyOptionData,
            popupMenuData,
            salesData,
            paymentData,
            statusCode,
            serviceMenu,
            serviceOption,
            additionalData,
            shopInfo
        )

        // This emits once, and only after all eleven requests have produced a value. A throw from
        // any single() ends the flow before this point.
        emit(updateData)
    }


}
