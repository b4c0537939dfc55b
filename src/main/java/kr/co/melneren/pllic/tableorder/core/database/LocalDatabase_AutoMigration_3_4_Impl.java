/*
 * Upgrades the Room schema from version 3 to 4 by dropping tbEmployee and adding selectedCount to
 * tbCookTypeLevel3, then hands the database to the spec's post-migrate hook.
 */
package kr.co.melneren.pllic.tableorder.core.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class LocalDatabase_AutoMigration_3_4_Impl extends Migration {
  private final AutoMigrationSpec callback = new LocalDatabase.MyAutoMigration();

  public LocalDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `tbEmployee`");
    // NOT NULL needs the DEFAULT, so each existing row gets selectedCount 1.
    db.execSQL("ALTER TABLE `tbCookTypeLevel3` ADD COLUMN `selectedCount` INTEGER NOT NULL DEFAULT 1");
    // Runs after both statements, so the hook sees the version 4 schema.
    callback.onPostMigrate(db);
  }
}
