/*
 * Declares the Room database that exposes the menu, payment and table DAOs. Room generates the
 * concrete class.
 */
package kr.co.melneren.pllic.tableorder.core.database

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import kr.co.melneren.pllic.tableorder.core.data.dao.MenuDao
import kr.co.melneren.pllic.tableorder.core.data.dao.PaymentDao
import kr.co.melneren.pllic.tableorder.core.data.dao.TableDao

abstract class LocalDatabase: RoomDatabase() {
    abstract fun menuDao(): MenuDao
    abstract fun paymentDao(): PaymentDao
    abstract fun tableDao(): TableDao

    class MyAutoMigration: AutoMigrationSpec
}
