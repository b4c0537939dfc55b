/*
 * Stores payment results locally until they are sent. It lets callers read the unsent rows, insert
 * or replace a result, and delete it by primary key. These calls return plain values rather than
 * Flows, so they block and must run off the main thread.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult

@Dao
interface PaymentDao {

    /**
     * Room stores the Boolean isSent as an integer, so 0 selects rows not yet sent.
     */
    @Query("SELECT * FROM PaymentResult WHERE isSent=0")
    fun getUnsentPaymentResultList(): List<PaymentResult>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPaymentResult(paymentResult: PaymentResult)

    @Delete
    fun deletePaymentResult(paymentResult: PaymentResult)
}
