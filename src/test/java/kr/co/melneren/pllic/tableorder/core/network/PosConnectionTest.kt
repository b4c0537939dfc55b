package kr.co.melneren.pllic.tableorder.core.network

import java.nio.file.Paths
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kr.co.melneren.pllic.tableorder.core.data.model.CommonResponse
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.modules.DataModule
import kr.co.melneren.pllic.tableorder.modules.NetworkModule
import kr.co.melneren.pllic.tableorder.modules.RepositoryModule
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.pos.PosServer

/** The core against the POS stand-in, joined the way the Hilt modules join it. */
@RunWith(RobolectricTestRunner::class)
class PosConnectionTest {
    /**
     * Started again by each setUp and stopped by tearDown; the tests read its received packets and
     * set its refusal texts.
     */
    private lateinit var pos: PosServer
    /**
     * A getter rather than a stored value, so each access returns the application of the
     * Robolectric test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is built once per test instance after Robolectric has set up the
     * application. The same instance is handed to the connection and the repository, so the rows
     * written by the sync in setUp are the ones the tests read.
     */
    private val localDBManager by lazy { DataModule.provideLocalDBManager(DataModule.provideDatabase(context)) }
    private val dataStoreManager by lazy { DataModule.provideDataStoreManager(context) }
    private val socketConnection by lazy {
        // Built on the test's own localDBManager and dataStoreManager, so the server IP stored in
        // setUp and the table stored by useTable are what the connection sees.
        NetworkModule.provideSocketConnection(DataModule.provideDataNotifier(), localDBManager, dataStoreManager)
    }

    @Before
    fun setUp() = runBlocking {
        pos = PosServer.start(6500, Paths.get("stubs/pos/shop.txt"))
        // Stored before initialize is called, so the connection has an address to reach.
        dataStoreManager.setServerIP("127.0.0.1")
        socketConnection.initialize()
        // Suspends until connectionState emits true. If that takes more than 10 seconds, the
        // TimeoutCancellationException fails the setup.
        withTimeout(10_000) { socketConnection.connectionState.first { it } }
        // single fails unless updateAllData emits exactly one value, so a sync that emits nothing
        // or emits twice breaks every test.
        RepositoryModule.provideMainRepository(localDBManager, socketConnection, dataStoreManager)
            .updateAllData().single()
    }

    @After
    fun tearDown() {
        socketConnection.release()
        // Stopping the server frees port 6500 for the next test's setUp.
        pos.stop()
    }

    /** Stores the table and waits until the connection has looked it up. */
    private suspend fun useTable(floor: Int, number: Int) {
        // Takes the first emission of that table's row; storing it makes it the table the
        // connection acts for.
        dataStoreManager.setTable(localDBManager.getTable(floor, number).first())
        // Polls every 50 ms until an order history request succeeds, which shows the connection
        // has picked up the table. Waiting longer than 5 seconds fails the test with a timeout.
        withTimeout(5_000) { while (socketConnection.requestOrderHistory() !is RequestResult.Success) delay(50) }
    }

    @Test
    fun fullSyncFillsRoom() = runBlocking {
        // A map from menu group to the menus in that group; the key order is the order asserted on
        // the next line.
        val menus = localDBManager.getAllMenuData().first()
        assertEquals(listOf("식사", "안주", "음료/주류"), menus.keys.map { it.name })
        // Counts menus over all groups together, not per group.
        assertEquals(10, menus.values.sumOf { it.size })
        // Tables come grouped as well; 8 is the total over all groups.
        assertEquals(8, localDBManager.getTableData().first().values.sumOf { it.size })
        assertEquals("NICE", dataStoreManager.vanTypeName.value)
        // Counts every packet the server received between connecting and the end of the full sync
        // in setUp.
        assertEquals(11, pos.received.size)
    }

    @Test
    fun orderComesBackAsTheTablesBill() = runBlocking {
        useTable(1, 2)
        // Two at 8000 each, which is where the bill's 16000 below comes from.
        val order = listOf(SelectedMenu("2001", "계란말이", 2, 8000, null, false))
        // The cast fails the test if the request itself failed; the POS answer is in data.
        val result = socketConnection.requestOrder(order) as RequestResult.Success
        assertEquals(CommonResponse.Status.SUCCESS, result.data.status)

        val bill = (socketConnection.requestOrderHistory() as RequestResult.Success).data
        assertEquals(16000, bill.totalCost)
        assertEquals("계란말이", bill.summary.single().menuName)
    }

    @Test
    fun aGiftCountsEachOptionAsAnOrderDoes() = runBlocking {
        // The sender is table 1-4, and the gift goes to table 1-2.
        useTable(1, 4)
        val noodles = CookTypeLevel3("1", "1", "2", "라면사리", 1000, 2, selectedCount = 2)
        val gift = listOf(SelectedMenu("1001", "김치찌개", 1, 11000, listOf(noodles), false))
        socketConnection.requestPresentToPos(localDBManager.getTable(1, 2).first(), gift)
        // The packet itself is the failure message. The expected tail carries the option's name,
        // its count 2, its price 1000 and its parent menu 1001, as an order line would.
        assertTrue(pos.received.last(), pos.received.last().endsWith(":라면사리:2:0:1000:1001:;"))
    }

    @Test
    fun refusedOrderCarriesThePosMessage() = runBlocking {
        useTable(1, 3)
        // Set after useTable, so only the order below is refused, and the server answers it with
        // this text.
        pos.orderRefusal = "품절된 메뉴가 있습니다."
        val order = listOf(SelectedMenu("1001", "김치찌개", 1, 9000, null, false))
        // A refusal still comes back as RequestResult.Success: the request went through, and the
        // POS answer inside it carries FAIL and the message.
        val result = (socketConnection.requestOrder(order) as RequestResult.Success).data
        assertEquals(CommonResponse.Status.FAIL, result.status)
        assertEquals("품절된 메뉴가 있습니다.", result.message)
    }

    @Test
    fun packetsAreSplitAtTheirEndAndKoreanSurvivesReadBoundaries() = runBlocking {
        val longName = "김치찌개".repeat(300) // 2,400 bytes in EUC-KR, over one 1,460-byte read
        // Two packets, each ended by '@' and a carriage return, are encoded in EUC-KR into one
        // buffer. The first packet is longer than one read, so its two-byte characters cross a
        // read boundary.
        val source = Buffer().writeString("GOODS%$longName@\rORDER_OK%OK@\r", SocketConnection.EUC_KR)
        // Run in this test's coroutine scope; it returns the packet bodies with the terminator
        // removed.
        val packets = source.receivePacket(this)
        assertEquals(listOf("GOODS%$longName", "ORDER_OK%OK"), packets)
        // Nothing is left after the last terminator.
        assertTrue(source.exhausted())
    }
}
