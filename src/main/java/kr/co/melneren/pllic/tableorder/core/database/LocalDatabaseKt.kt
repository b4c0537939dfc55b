/*
 * Adds the upgrade steps 1→2, 2→3 and 3→4 to a LocalDatabase builder and returns that same builder
 * for chaining. Room runs the steps in order to bring an older database file to the current
 * version.
 */
@file:JvmName("LocalDatabaseKt")

package kr.co.melneren.pllic.tableorder.core.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

fun RoomDatabase.Builder<LocalDatabase>.applyMigration(): RoomDatabase.Builder<LocalDatabase> {
    // These migrations are registered on the builder.
    addMigrations(
        object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE tbGoods ADD COLUMN orderAbleStartTime TEXT")
                database.execSQL("ALTER TABLE tbGoods ADD COLUMN orderAbleEndTime TEXT")
            }
        },
        object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE tbEmployee")
            }
        }
    )

    // The 3→4 step is registered here.
    addMigrations(
        object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DEFAULT 1 is required because SQLite only allows adding a NOT NULL column
                // when a non-null default fills the existing rows.
                database.execSQL("ALTER TABLE tbCookTypeLevel3 ADD COLUMN selectedCount INTEGER DEFAULT 1 NOT NULL")
            }
        }
    )

    return this
}
