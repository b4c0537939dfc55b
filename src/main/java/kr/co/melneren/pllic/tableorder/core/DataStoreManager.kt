/*
 * Keeps this app's settings, shop details and table assignment in one Preferences DataStore file
 * and exposes each value as a StateFlow. Every flow maps the store's shared data stream and is
 * started eagerly in a private coroutine scope, so values are held in memory and kept current for
 * the life of that scope. Writes go through suspend setters and toggles that edit the same store,
 * and the edits reach readers through the data stream. Some flows are derived from more than one
 * key: the table pair combines floor and number, and the payment switch also depends on the stored
 * VAN type name.
 */
package kr.co.melneren.pllic.tableorder.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kr.co.melneren.pllic.tableorder.core.data.model.ShopInfo
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.util.orDefault

class DataStoreManager(context: Context) {
    /**
     * The delegate is declared inside the class, so each DataStoreManager opens its own DataStore
     * for this file name; DataStore allows only one active instance per file in a process, so only
     * one manager should be created per process.
     */
    private val Context.preferencesDatastore by preferencesDataStore(name = PREFERENCES_NAME)

    /**
     * The StateFlow initializers below read this property while the object is being built, so the
     * lazy value is resolved during construction.
     */
    private val preferences: DataStore<Preferences> by lazy { context.preferencesDatastore }

    /**
     * Must stay above the StateFlow properties, because Kotlin runs initializers in declaration
     * order and get() and getOrDefault() pass this scope to stateIn; moved lower, it would still
     * be null when they run.
     */
    private val dataStoreManagerScope = CoroutineScope(BaseCoroutine.io)
    /**
     * These nullable flows start as null and stay null until the store's first read, and a missing
     * key also gives null, so null does not tell "not loaded yet" apart from "never set".
     */
    val businessNumber: StateFlow<String?> = get(preferences, PreferencesKeys.BUSINESS_NUMBER)
    val shopCode: StateFlow<String?> = get(preferences, PreferencesKeys.SHOP_CODE)
    val tid: StateFlow<String?> = get(preferences, PreferencesKeys.TID)
    val vanTypeName: StateFlow<String?> = get(preferences, PreferencesKeys.VAN_TYPE_NAME)
    val wifiName: StateFlow<String?> = get(preferences, PreferencesKeys.WIFI_NAME)
    val wifiPW: StateFlow<String?> = get(preferences, PreferencesKeys.WIFI_PW)
    val notice: StateFlow<String?> = get(preferences, PreferencesKeys.NOTICE)
    val serverIP: StateFlow<String?> = get(preferences, PreferencesKeys.SERVER_IP)

    /**
     * Raw floor and number streams, kept private and only used to build tableInfo below.
     */
    private val tableFloor = preferences.data.map { it[PreferencesKeys.TABLE_FLOOR] }
    private val tableNumber = preferences.data.map { it[PreferencesKeys.TABLE_NUMBER] }
    /**
     * Each mapped flow collects the data stream on its own and may skip snapshots, so combine pairs
     * the latest floor with the latest number. The result is null until the first read, and
     * whenever either key is missing.
     */
    val tableInfo: StateFlow<Pair<Int, Int>?> = tableFloor.combine(tableNumber) { floor, number ->
        if (floor != null && number != null) floor to number else null
    }.stateIn(dataStoreManagerScope, SharingStarted.Eagerly, null)

    /**
     * Default-backed flows begin with the default value, so this one reads 180 before the first
     * read completes, even when 60 is stored.
     */
    val menuScreenAutoReturnTimerSec: StateFlow<Int> = getOrDefault(
        preferences,
        PreferencesKeys.MENU_SCREEN_AUTO_RETURN_TIMER_SEC,
        DefaultValues.MENU_SCREEN_AUTO_RETURN_TIMER_SEC
    )

    val orderHistoryScreenAutoReturnTimerSec: StateFlow<Int> = getOrDefault(
        preferences,
        PreferencesKeys.ORDER_HISTORY_SCREEN_AUTO_RETURN_TIMER_SEC,
        DefaultValues.ORDER_HISTORY_SCREEN_AUTO_RETURN_TIMER_SEC
    )

    val screenSaverTimerSec: StateFlow<Int> = getOrDefault(
        preferences,
        PreferencesKeys.SCREEN_SAVER_TIMER_SEC,
        DefaultValues.SCREEN_SAVER_TIMER_SEC
    )
    val screenSaverImages: StateFlow<String> = getOrDefault(
        preferences,
        PreferencesKeys.SCREEN_SAVER_IMAGES,
        DefaultValues.SCREEN_SAVER_IMAGES
    )

    val useTalkAndPresentFunction: StateFlow<Boolean> = getOrDefault(
        preferences,
        PreferencesKeys.USE_TALK_AND_PRESENT,
        DefaultValues.USE_TALK_AND_PRESENT
    )

    val useServiceCallFunction: StateFlow<Boolean> = getOrDefault(
        preferences,
        PreferencesKeys.USE_SERVICE_CALL,
        DefaultValues.USE_SERVICE_CALL
    )

    // Payment is only enabled when the stored VAN type supports it
    val usePaymentFunction: StateFlow<Boolean> = vanTypeName.combine(
        getOrDefault(preferences, PreferencesKeys.USE_PAYMENT, DefaultValues.USE_PAYMENT)
    ) { vanTypeName, usePayment ->
        when (PaymentManager.VanType.typeNameOf(vanTypeName)) {
            // Only these seven VAN types pass the stored switch through; any other result from
            // typeNameOf gives false, and false is also the starting value before either source
            // emits.
            PaymentManager.VanType.NICE -> usePayment
            PaymentManager.VanType.KIS -> usePayment
            PaymentManager.VanType.KICC -> usePayment
            PaymentManager.VanType.SMARTRO -> usePayment
            PaymentManager.VanType.KOVAN -> usePayment
            PaymentManager.VanType.JT_NET -> usePayment
            PaymentManager.VanType.KCP -> usePayment
            else -> false
        }
    }.stateIn(dataStoreManagerScope, SharingStarted.Eagerly, false)

    /**
     * Holds -1 by default; the toggle further down flips between -1 and 0.
     */
    val useInputNumberOfGuests: StateFlow<Int> = getOrDefault(
        preferences,
        PreferencesKeys.USE_INPUT_NUMBER_OF_GUESTS,
        DefaultValues.USE_INPUT_NUMBER_OF_GUESTS
    )

    val lastDBUpdateTime: StateFlow<String> = getOrDefault(
        preferences,
        PreferencesKeys.LAST_DB_UPDATE_TIME,
        DefaultValues.LAST_DB_UPDATE_TIME
    )

    suspend fun setServerIP(value: String) {
        setData(preferences, PreferencesKeys.SERVER_IP, value)
    }

    /**
     * Makes two separate edits, so tableInfo can briefly pair the new floor with the old number;
     * passing null removes both keys, and tableInfo then becomes null.
     */
    suspend fun setTable(table: Table?) {
        setData(preferences, PreferencesKeys.TABLE_FLOOR, table?.floor)
        setData(preferences, PreferencesKeys.TABLE_NUMBER, table?.number)
    }

    suspend fun setMenuScreenAutoReturnTimerSec(value: Int) {
        setData(preferences, PreferencesKeys.MENU_SCREEN_AUTO_RETURN_TIMER_SEC, value)
    }

    suspend fun setOrderHistoryScreenAutoReturnTimerSec(value: Int) {
        setData(preferences, PreferencesKeys.ORDER_HISTORY_SCREEN_AUTO_RETURN_TIMER_SEC, value)
    }

    suspend fun setScreenSaverImages(value: String) {
        setData(preferences, PreferencesKeys.SCREEN_SAVER_IMAGES, value)
    }

    suspend fun setScreenSaverTimerSec(value: Int) {
        setData(preferences, PreferencesKeys.SCREEN_SAVER_TIMER_SEC, value)
    }

    /**
     * The edit reads and writes inside one DataStore transaction, so toggles made at the same time
     * are applied one after another; a missing key counts as the default false, so the first
     * toggle stores true, and the updated Preferences snapshot is returned.
     */
    suspend fun toggleUseTalkAndPresentFunctionState(): Preferences =
        preferences.edit { preferences ->
            preferences[PreferencesKeys.USE_TALK_AND_PRESENT] =
                !(preferences[PreferencesKeys.USE_TALK_AND_PRESENT]
                    ?: DefaultValues.USE_TALK_AND_PRESENT)
        }

    /**
     * Unlike the other toggles this returns nothing, and because the default is true, the first
     * toggle on a fresh store writes false.
     */
    suspend fun toggleUseServiceCallFunctionState() {
        preferences.edit { preferences ->
            preferences[PreferencesKeys.USE_SERVICE_CALL] =
                !(preferences[PreferencesKeys.USE_SERVICE_CALL]
                    ?: DefaultValues.USE_SERVICE_CALL)
        }
    }

    suspend fun toggleUsePaymentFunctionState(): Preferences =
        preferences.edit { preferences ->
            preferences[PreferencesKeys.USE_PAYMENT] =
                !(preferences[PreferencesKeys.USE_PAYMENT]
                    ?: DefaultValues.USE_PAYMENT)
        }

    /**
     * Sets the stored switch directly; usePaymentFunction still reports false unless the stored
     * VAN type is one of the seven listed above.
     */
    suspend fun setUsePaymentFunctionState(onOff: Boolean): Preferences =
        preferences.edit { preferences ->
            preferences[PreferencesKeys.USE_PAYMENT] = onOff
        }

    /**
     * Decides from the in-memory StateFlow value, not from the transaction's snapshot, so any
     * value other than -1 (for example 4) becomes -1, and -1 becomes 0.
     */
    suspend fun toggleUseInputNumberOfGuestsState(): Preferences =
        preferences.edit { preferences ->
            preferences[PreferencesKeys.USE_INPUT_NUMBER_OF_GUESTS] =
                if (useInputNumberOfGuests.value == -1) 0 else -1
        }

    /**
     * Calling with no argument writes the default -1.
     */
    suspend fun setUseInputNumberOfGuestsState(numberOfGuest: Int = DefaultValues.USE_INPUT_NUMBER_OF_GUESTS): Preferences =
        preferences.edit { preferences ->
            preferences[PreferencesKeys.USE_INPUT_NUMBER_OF_GUESTS] =
                numberOfGuest
        }

    suspend fun setLastDBUpdateTime(value: String) {
        setData(preferences, PreferencesKeys.LAST_DB_UPDATE_TIME, value)
    }

    /**
     * Writes each field in its own edit, so observers can see a mix of old and new shop values
     * between edits; a null field removes its key, which sets that flow back to null.
     */
    suspend fun setShopInfo(shopInfo: ShopInfo) {
        setData(preferences, PreferencesKeys.BUSINESS_NUMBER, shopInfo.businessNumber)
        setData(preferences, PreferencesKeys.SHOP_CODE, shopInfo.shopCode)
        setData(preferences, PreferencesKeys.VAN_TYPE_NAME, shopInfo.vanType.typeName)
        setData(preferences, PreferencesKeys.WIFI_NAME, shopInfo.wifiName)
        setData(preferences, PreferencesKeys.WIFI_PW, shopInfo.wifiPW)
        setData(preferences, PreferencesKeys.NOTICE, shopInfo.notice)
        setData(preferences, PreferencesKeys.TID, shopInfo.tid)
    }

    /**
     * SharingStarted.Eagerly starts collecting at once and keeps collecting until the scope is
     * cancelled; StateFlow ignores a new value equal to the current one, so edits to other keys
     * cause no emission here.
     */
    private fun <T> get(store: DataStore<Preferences>, key: Preferences.Key<T>): StateFlow<T?> {
        return store.data
            .map { preferences -> preferences[key] }
            .stateIn(dataStoreManagerScope, SharingStarted.Eagerly, null)
    }

    /**
     * Same as get(), but a missing key maps to the default, and the default is also the starting
     * value, so collectors never see null.
     */
    private fun <T> getOrDefault(
        store: DataStore<Preferences>,
        key: Preferences.Key<T>,
        default: T
    ): StateFlow<T> {
        return store.data
            .map { preferences -> preferences[key].orDefault(default) }
            .stateIn(dataStoreManagerScope, SharingStarted.Eagerly, default)
    }

    /**
     * A null value removes the key instead of storing it, so later reads fall back to null or to
     * the key's default.
     */
    private suspend fun <T> setData(store: DataStore<Preferences>, key: Preferences.Key<T>, value: T?) {
        store.edit { preferences ->
            if (value != null) preferences[key] = value else preferences.remove(key)
        }
    }

    /**
     * The JVM calls finalize only when the garbage collector reclaims the object, at no fixed
     * time, so the eager collectors keep running until then.
     */
    protected fun finalize() {
        // Finalize 과정에서 모든 코루틴 취소
        dataStoreManagerScope.cancel()
    }

    companion object {
        /**
         * Changing this name points the store at another file, and settings saved under the old
         * name are no longer read.
         */
        private const val PREFERENCES_NAME = "pllicTableOrderPreferences"
    }
    /**
     * Each constant serves both as the starting value of its StateFlow and as the value used when
     * the key is missing.
     */
    private object DefaultValues {
        const val MENU_SCREEN_AUTO_RETURN_TIMER_SEC = 180
        const val ORDER_HISTORY_SCREEN_AUTO_RETURN_TIMER_SEC = 10
        const val SCREEN_SAVER_TIMER_SEC = 20
        const val SCREEN_SAVER_IMAGES = ""
        const val USE_TALK_AND_PRESENT = false
        const val USE_SERVICE_CALL = true
        const val USE_PAYMENT = false
        const val USE_INPUT_NUMBER_OF_GUESTS = -1
        const val LAST_DB_UPDATE_TIME = "데이터 없음"
    }


    /**
     * The string names are what is written to disk, so renaming one leaves the old stored value
     * unread; reusing a name with a different key type makes reads of an existing value fail with
     * a cast error.
     */
    private object PreferencesKeys {
        val SERVER_IP = stringPreferencesKey("serverIP")
        val MENU_SCREEN_AUTO_RETURN_TIMER_SEC = intPreferencesKey("menuScreenAutoReturnTimerSec")
        val ORDER_HISTORY_SCREEN_AUTO_RETURN_TIMER_SEC =
            intPreferencesKey("orderHistoryScreenAutoReturnTimerSec")
        val SCREEN_SAVER_TIMER_SEC = intPreferencesKey("screenSaverTimerSec")
        val SCREEN_SAVER_IMAGES = stringPreferencesKey("screenSaverImages")
        val USE_TALK_AND_PRESENT = booleanPreferencesKey("useTalkAndPresent")
        val USE_SERVICE_CALL = booleanPreferencesKey("useServiceCall")
        val USE_PAYMENT = booleanPreferencesKey("usePayment")
        val USE_INPUT_NUMBER_OF_GUESTS = intPreferencesKey("useInputNumberOfGuests")
        val LAST_DB_UPDATE_TIME = stringPreferencesKey("lastDBUpdateTime")
        val TABLE_NUMBER = intPreferencesKey("tableNumber")
        val TABLE_FLOOR = intPreferencesKey("tableFloor")
        val BUSINESS_NUMBER = stringPreferencesKey("businessNumber")
        val SHOP_CODE = stringPreferencesKey("shopCode")
        val TID = stringPreferencesKey("tid")
        val VAN_TYPE_NAME = stringPreferencesKey("vanType")
        val WIFI_NAME = stringPreferencesKey("wifiName")
        val WIFI_PW = stringPreferencesKey("wifiPW")
        val NOTICE = stringPreferencesKey("notice")
    }
}
