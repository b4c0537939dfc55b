/*
 * Moves the schema from version 1 to 2 by adding two text columns to tbGoods, then passes the
 * database to LocalDatabase.MyAutoMigration's post-migrate hook. Existing rows get NULL in both
 * new columns.
 */
package kr.co.melneren.pllic.tableorder.core.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class LocalDatabase_AutoMigration_1_2_Impl extends Migration {
  private final AutoMigrationSpec callback = new LocalDatabase.MyAutoMigration();

  public LocalDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `tbGoods` ADD COLUMN `orderAbleStartTime` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `tbGoods` ADD COLUMN `orderAbleEndTime` TEXT DEFAULT NULL");
    // Called last, so the hook sees both new columns.
    callback.onPostMigrate(db);
  }
}
