/*
 * Implements LocalDatabase as a Room database over eleven SQLite tables for goods, option levels,
 * menu groups, floors and tables, service menus, origin notes and payment results.
 * createOpenHelper hands Room a RoomOpenHelper whose delegate creates the tables on a new file,
 * drops them on destructive migration and checks the on-disk schema against the expected one.
 * onOpen stores the opened database and starts the invalidation tracker, which watches the same
 * eleven table names. The three DAO getters each lazily build a single instance bound to this
 * database. clearAllTables empties every table in one transaction and then compacts the file.
 */
package kr.co.melneren.pllic.tableorder.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.melneren.pllic.tableorder.core.data.dao.MenuDao;
import kr.co.melneren.pllic.tableorder.core.data.dao.MenuDao_Impl;
import kr.co.melneren.pllic.tableorder.core.data.dao.PaymentDao;
import kr.co.melneren.pllic.tableorder.core.data.dao.PaymentDao_Impl;
import kr.co.melneren.pllic.tableorder.core.data.dao.TableDao;
import kr.co.melneren.pllic.tableorder.core.data.dao.TableDao_Impl;

/**
 * Room calls these overridden hooks while building, opening, migrating and clearing the store.
 * Every DAO handed out receives this same object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Cached DAO, null until menuDao first runs. It is volatile so that a value written inside the
  // synchronized block is seen by threads taking the unlocked fast path.
  private volatile MenuDao _menuDao;

  // Cached TableDao, filled by tableDao with the same double-checked pattern as _menuDao.
  private volatile TableDao _tableDao;

  // Cached PaymentDao, filled by paymentDao with the same double-checked pattern as _menuDao.
  private volatile PaymentDao _paymentDao;

  // Builds the open helper behind every connection. The delegate carries schema version 4 and the
  // create, drop, open and validate steps. The first string after it must equal the value
  // createAllTables writes into room_master_table.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // RoomOpenHelper compares 4 with the file's stored version. An older file goes through the
    // available migrations, or through dropAllTables when destructive fallback is configured.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbGoods` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `price` INTEGER NOT NULL, `taxFree` INTEGER NOT NULL, `cookTypeLevel1` TEXT NOT NULL, `productType` TEXT NOT NULL, `soldOut` INTEGER NOT NULL, `badgeType` INTEGER NOT NULL, `description` TEXT NOT NULL, `eventStartDate` TEXT, `eventEndDate` TEXT, `eventStartTime` TEXT, `eventEndTime` TEXT, `eventPrice` INTEGER NOT NULL, `orderAbleStartTime` TEXT, `orderAbleEndTime` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbGoodsExtend` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbCookTypeLevel1` (`type` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // The composite key lets one level2Type appear under several level1Type values. Only an
        // exact duplicate pair conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbCookTypeLevel2` (`level2Type` TEXT NOT NULL, `level1Type` TEXT NOT NULL, `level2Name` TEXT NOT NULL, `selectableCount` INTEGER NOT NULL, `minCount` INTEGER NOT NULL, PRIMARY KEY(`level2Type`, `level1Type`))");
        // The primary key leads with level2Type, so SQLite cannot use it for lookups on level1Type
        // alone. This separate index covers those lookups.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbCookTypeLevel2_level1Type` ON `tbCookTypeLevel2` (`level1Type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbCookTypeLevel2_level2Type` ON `tbCookTypeLevel2` (`level2Type`)");
        // The three-part key ties each row to its level1 and level2 parents. selectedCount is the
        // only column with a default, so an insert that omits it stores 1. The matching Column in
        // onValidateSchema carries default "1".
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbCookTypeLevel3` (`type` TEXT NOT NULL, `level1Type` TEXT NOT NULL, `level2Type` TEXT NOT NULL, `name` TEXT NOT NULL, `additionalPrice` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `selectedCount` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`type`, `level1Type`, `level2Type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbMenuGroup` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by floor and number together, so table number 3 on floor 1 and table number 3 on
        // floor 2 are separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbTable` (`floor` INTEGER NOT NULL, `number` INTEGER NOT NULL, `name` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, PRIMARY KEY(`floor`, `number`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbTable_floor_number` ON `tbTable` (`floor`, `number`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbTable_floor` ON `tbTable` (`floor`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbFloor` (`floor` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`floor`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbServiceMenu` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbServiceMenu_id` ON `tbServiceMenu` (`id`)");
        // The single column is also the key, so inserting the same data string twice conflicts
        // instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbCountryOfOrigin` (`data` TEXT NOT NULL, PRIMARY KEY(`data`))");
        // The key is approvalNumber, approvalDate and approvalTime together, so one approval
        // number on two different dates is stored as two rows. The amount columns are stored as
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbPaymentResult` (`paymentMethod` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `cardName` TEXT NOT NULL, `approvalNumber` TEXT NOT NULL, `approvalDate` TEXT NOT NULL, `approvalTime` TEXT NOT NULL, `cost` INTEGER NOT NULL, `taxFreeCost` INTEGER NOT NULL, `tax` INTEGER NOT NULL, `svcCost` INTEGER NOT NULL, `installment` INTEGER NOT NULL, `merchantNumber` TEXT NOT NULL, `issuerCode` TEXT NOT NULL, `issuerName` TEXT NOT NULL, `acquirerCode` TEXT NOT NULL, `acquirerName` TEXT NOT NULL, PRIMARY KEY(`approvalNumber`, `approvalDate`, `approvalTime`))");
        // This is Room's bookkeeping table. It is created here alongside the app tables but is
        // never dropped by dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity string. INSERT OR REPLACE keeps exactly one such row,
        // so later opens compare against this value.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7afbc4600e0b0b55ba101052fd73e581')");
      }

      // Used when a destructive migration replaces the store. It drops all eleven app tables,
      // leaves room_master_table in place, and then notifies each registered callback of the data
      // loss.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tbGoods`");
        db.execSQL("DROP TABLE IF EXISTS `tbGoodsExtend`");
        db.execSQL("DROP TABLE IF EXISTS `tbCookTypeLevel1`");
        db.execSQL("DROP TABLE IF EXISTS `tbCookTypeLevel2`");
        db.execSQL("DROP TABLE IF EXISTS `tbCookTypeLevel3`");
        db.execSQL("DROP TABLE IF EXISTS `tbMenuGroup`");
        db.execSQL("DROP TABLE IF EXISTS `tbTable`");
        db.execSQL("DROP TABLE IF EXISTS `tbFloor`");
        db.execSQL("DROP TABLE IF EXISTS `tbServiceMenu`");
        db.execSQL("DROP TABLE IF EXISTS `tbCountryOfOrigin`");
        db.execSQL("DROP TABLE IF EXISTS `tbPaymentResult`");
        // mCallbacks is null-checked because the database may have been built without any
        // callbacks. The same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables exist on a new file and forwards the event to every registered
      // callback in list order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase is assigned first because internalInitInvalidationTracker sets up the tracker on
      // the open database. Callbacks run last, so they see a database whose tracker is already
      // running.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before any migration step runs, this removes the triggers Room keeps for FTS tables so
      // that migrations can alter tables freely.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no step has to run after migrations complete.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of each table and compares it with TableInfo.read of the live
      // file, in the same order as createAllTables. It returns at the first mismatch with an
      // Expected and Found message naming the table and its entity class, so the open fails
      // instead of DAOs running against a wrong layout.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // In each Column, the fourth argument is the column's position in the primary key: 0 for a
        // non-key column, 1 for a lone key such as id. The null argument means no SQL default. The
        // map capacity 16 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsTbGoods = new HashMap<String, TableInfo.Column>(16);
        _columnsTbGoods.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("taxFree", new TableInfo.Column("taxFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("cookTypeLevel1", new TableInfo.Column("cookTypeLevel1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("soldOut", new TableInfo.Column("soldOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("badgeType", new TableInfo.Column("badgeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only the four event date and time columns and the two orderAble time columns are
        // nullable, matching the columns declared without NOT NULL in createAllTables. eventPrice
        // stays NOT NULL.
        _columnsTbGoods.put("eventStartDate", new TableInfo.Column("eventStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("eventEndDate", new TableInfo.Column("eventEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("eventStartTime", new TableInfo.Column("eventStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("eventEndTime", new TableInfo.Column("eventEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("eventPrice", new TableInfo.Column("eventPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("orderAbleStartTime", new TableInfo.Column("orderAbleStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("orderAbleEndTime", new TableInfo.Column("orderAbleEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These empty sets mean the file must have no foreign keys and no indices on this table.
        // An index added on disk would make the equality check below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbGoods = new TableInfo("tbGoods", _columnsTbGoods, _foreignKeysTbGoods, _indicesTbGoods);
        // Reads columns, keys and indices from the live file. A missing table yields an empty
        // TableInfo that cannot equal the expected one.
        final TableInfo _existingTbGoods = TableInfo.read(db, "tbGoods");
        if (!_infoTbGoods.equals(_existingTbGoods)) {
          return new RoomOpenHelper.ValidationResult(false, "tbGoods(kr.co.melneren.pllic.tableorder.core.data.model.Goods).\n"
                  + " Expected:\n" + _infoTbGoods + "\n"
                  + " Found:\n" + _existingTbGoods);
        }
        final HashMap<String, TableInfo.Column> _columnsTbGoodsExtend = new HashMap<String, TableInfo.Column>(3);
        _columnsTbGoodsExtend.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoodsExtend.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoodsExtend.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbGoodsExtend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbGoodsExtend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbGoodsExtend = new TableInfo("tbGoodsExtend", _columnsTbGoodsExtend, _foreignKeysTbGoodsExtend, _indicesTbGoodsExtend);
        final TableInfo _existingTbGoodsExtend = TableInfo.read(db, "tbGoodsExtend");
        if (!_infoTbGoodsExtend.equals(_existingTbGoodsExtend)) {
          return new RoomOpenHelper.ValidationResult(false, "tbGoodsExtend(kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend).\n"
                  + " Expected:\n" + _infoTbGoodsExtend + "\n"
                  + " Found:\n" + _existingTbGoodsExtend);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCookTypeLevel1 = new HashMap<String, TableInfo.Column>(2);
        _columnsTbCookTypeLevel1.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel1.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCookTypeLevel1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCookTypeLevel1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCookTypeLevel1 = new TableInfo("tbCookTypeLevel1", _columnsTbCookTypeLevel1, _foreignKeysTbCookTypeLevel1, _indicesTbCookTypeLevel1);
        final TableInfo _existingTbCookTypeLevel1 = TableInfo.read(db, "tbCookTypeLevel1");
        if (!_infoTbCookTypeLevel1.equals(_existingTbCookTypeLevel1)) {
          return new RoomOpenHelper.ValidationResult(false, "tbCookTypeLevel1(kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1).\n"
                  + " Expected:\n" + _infoTbCookTypeLevel1 + "\n"
                  + " Found:\n" + _existingTbCookTypeLevel1);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCookTypeLevel2 = new HashMap<String, TableInfo.Column>(5);
        _columnsTbCookTypeLevel2.put("level2Type", new TableInfo.Column("level2Type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // level2Type is key position 1 and level1Type is position 2, mirroring the order in
        // PRIMARY KEY(`level2Type`, `level1Type`). Swapping the order here or in the DDL makes
        // validation fail.
        _columnsTbCookTypeLevel2.put("level1Type", new TableInfo.Column("level1Type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel2.put("level2Name", new TableInfo.Column("level2Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel2.put("selectableCount", new TableInfo.Column("selectableCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel2.put("minCount", new TableInfo.Column("minCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCookTypeLevel2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCookTypeLevel2 = new HashSet<TableInfo.Index>(2);
        // An expected index must match by name, by uniqueness (false here), by column list and by
        // sort order (ASC), as written by the CREATE INDEX statements.
        _indicesTbCookTypeLevel2.add(new TableInfo.Index("index_tbCookTypeLevel2_level1Type", false, Arrays.asList("level1Type"), Arrays.asList("ASC")));
        _indicesTbCookTypeLevel2.add(new TableInfo.Index("index_tbCookTypeLevel2_level2Type", false, Arrays.asList("level2Type"), Arrays.asList("ASC")));
        final TableInfo _infoTbCookTypeLevel2 = new TableInfo("tbCookTypeLevel2", _columnsTbCookTypeLevel2, _foreignKeysTbCookTypeLevel2, _indicesTbCookTypeLevel2);
        final TableInfo _existingTbCookTypeLevel2 = TableInfo.read(db, "tbCookTypeLevel2");
        if (!_infoTbCookTypeLevel2.equals(_existingTbCookTypeLevel2)) {
          return new RoomOpenHelper.ValidationResult(false, "tbCookTypeLevel2(kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2).\n"
                  + " Expected:\n" + _infoTbCookTypeLevel2 + "\n"
                  + " Found:\n" + _existingTbCookTypeLevel2);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCookTypeLevel3 = new HashMap<String, TableInfo.Column>(7);
        _columnsTbCookTypeLevel3.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel3.put("level1Type", new TableInfo.Column("level1Type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel3.put("level2Type", new TableInfo.Column("level2Type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel3.put("additionalPrice", new TableInfo.Column("additionalPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCookTypeLevel3.put("maxCount", new TableInfo.Column("maxCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the string "1" against the DEFAULT 1 in the DDL. Dropping or
        // changing either side breaks validation.
        _columnsTbCookTypeLevel3.put("selectedCount", new TableInfo.Column("selectedCount", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCookTypeLevel3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCookTypeLevel3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCookTypeLevel3 = new TableInfo("tbCookTypeLevel3", _columnsTbCookTypeLevel3, _foreignKeysTbCookTypeLevel3, _indicesTbCookTypeLevel3);
        final TableInfo _existingTbCookTypeLevel3 = TableInfo.read(db, "tbCookTypeLevel3");
        if (!_infoTbCookTypeLevel3.equals(_existingTbCookTypeLevel3)) {
          return new RoomOpenHelper.ValidationResult(false, "tbCookTypeLevel3(kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3).\n"
                  + " Expected:\n" + _infoTbCookTypeLevel3 + "\n"
                  + " Found:\n" + _existingTbCookTypeLevel3);
        }
        final HashMap<String, TableInfo.Column> _columnsTbMenuGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsTbMenuGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenuGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenuGroup.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMenuGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMenuGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMenuGroup = new TableInfo("tbMenuGroup", _columnsTbMenuGroup, _foreignKeysTbMenuGroup, _indicesTbMenuGroup);
        final TableInfo _existingTbMenuGroup = TableInfo.read(db, "tbMenuGroup");
        if (!_infoTbMenuGroup.equals(_existingTbMenuGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "tbMenuGroup(kr.co.melneren.pllic.tableorder.core.data.model.Group).\n"
                  + " Expected:\n" + _infoTbMenuGroup + "\n"
                  + " Found:\n" + _existingTbMenuGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsTbTable = new HashMap<String, TableInfo.Column>(7);
        _columnsTbTable.put("floor", new TableInfo.Column("floor", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTable.put("number", new TableInfo.Column("number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTable.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTable.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTable = new HashSet<TableInfo.Index>(2);
        // Two-column index expected with one ASC order entry per column, matching
        // index_tbTable_floor_number in createAllTables.
        _indicesTbTable.add(new TableInfo.Index("index_tbTable_floor_number", false, Arrays.asList("floor", "number"), Arrays.asList("ASC", "ASC")));
        _indicesTbTable.add(new TableInfo.Index("index_tbTable_floor", false, Arrays.asList("floor"), Arrays.asList("ASC")));
        final TableInfo _infoTbTable = new TableInfo("tbTable", _columnsTbTable, _foreignKeysTbTable, _indicesTbTable);
        final TableInfo _existingTbTable = TableInfo.read(db, "tbTable");
        if (!_infoTbTable.equals(_existingTbTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tbTable(kr.co.melneren.pllic.tableorder.core.data.model.Table).\n"
                  + " Expected:\n" + _infoTbTable + "\n"
                  + " Found:\n" + _existingTbTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTbFloor = new HashMap<String, TableInfo.Column>(2);
        _columnsTbFloor.put("floor", new TableInfo.Column("floor", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFloor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFloor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFloor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFloor = new TableInfo("tbFloor", _columnsTbFloor, _foreignKeysTbFloor, _indicesTbFloor);
        final TableInfo _existingTbFloor = TableInfo.read(db, "tbFloor");
        if (!_infoTbFloor.equals(_existingTbFloor)) {
          return new RoomOpenHelper.ValidationResult(false, "tbFloor(kr.co.melneren.pllic.tableorder.core.data.model.Floor).\n"
                  + " Expected:\n" + _infoTbFloor + "\n"
                  + " Found:\n" + _existingTbFloor);
        }
        final HashMap<String, TableInfo.Column> _columnsTbServiceMenu = new HashMap<String, TableInfo.Column>(2);
        _columnsTbServiceMenu.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbServiceMenu.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbServiceMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbServiceMenu = new HashSet<TableInfo.Index>(1);
        // tbServiceMenu is the only single-key table here whose key column also has its own index,
        // and that index is part of what must match.
        _indicesTbServiceMenu.add(new TableInfo.Index("index_tbServiceMenu_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTbServiceMenu = new TableInfo("tbServiceMenu", _columnsTbServiceMenu, _foreignKeysTbServiceMenu, _indicesTbServiceMenu);
        final TableInfo _existingTbServiceMenu = TableInfo.read(db, "tbServiceMenu");
        if (!_infoTbServiceMenu.equals(_existingTbServiceMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "tbServiceMenu(kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu).\n"
                  + " Expected:\n" + _infoTbServiceMenu + "\n"
                  + " Found:\n" + _existingTbServiceMenu);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCountryOfOrigin = new HashMap<String, TableInfo.Column>(1);
        _columnsTbCountryOfOrigin.put("data", new TableInfo.Column("data", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCountryOfOrigin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCountryOfOrigin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCountryOfOrigin = new TableInfo("tbCountryOfOrigin", _columnsTbCountryOfOrigin, _foreignKeysTbCountryOfOrigin, _indicesTbCountryOfOrigin);
        final TableInfo _existingTbCountryOfOrigin = TableInfo.read(db, "tbCountryOfOrigin");
        if (!_infoTbCountryOfOrigin.equals(_existingTbCountryOfOrigin)) {
          return new RoomOpenHelper.ValidationResult(false, "tbCountryOfOrigin(kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin).\n"
                  + " Expected:\n" + _infoTbCountryOfOrigin + "\n"
                  + " Found:\n" + _existingTbCountryOfOrigin);
        }
        final HashMap<String, TableInfo.Column> _columnsTbPaymentResult = new HashMap<String, TableInfo.Column>(16);
        _columnsTbPaymentResult.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("cardName", new TableInfo.Column("cardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key positions 1, 2 and 3 on approvalNumber, approvalDate and approvalTime follow the
        // PRIMARY KEY clause in order. A column with position 0 is not part of the key.
        _columnsTbPaymentResult.put("approvalNumber", new TableInfo.Column("approvalNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("approvalDate", new TableInfo.Column("approvalDate", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("approvalTime", new TableInfo.Column("approvalTime", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("taxFreeCost", new TableInfo.Column("taxFreeCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("tax", new TableInfo.Column("tax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("svcCost", new TableInfo.Column("svcCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("installment", new TableInfo.Column("installment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("merchantNumber", new TableInfo.Column("merchantNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("issuerCode", new TableInfo.Column("issuerCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("issuerName", new TableInfo.Column("issuerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("acquirerCode", new TableInfo.Column("acquirerCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPaymentResult.put("acquirerName", new TableInfo.Column("acquirerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPaymentResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPaymentResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPaymentResult = new TableInfo("tbPaymentResult", _columnsTbPaymentResult, _foreignKeysTbPaymentResult, _indicesTbPaymentResult);
        final TableInfo _existingTbPaymentResult = TableInfo.read(db, "tbPaymentResult");
        if (!_infoTbPaymentResult.equals(_existingTbPaymentResult)) {
          return new RoomOpenHelper.ValidationResult(false, "tbPaymentResult(kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult).\n"
                  + " Expected:\n" + _infoTbPaymentResult + "\n"
                  + " Found:\n" + _existingTbPaymentResult);
        }
        // Reached only when all eleven tables matched, so the result is valid with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7afbc4600e0b0b55ba101052fd73e581", "845a3fde337173d49b7a643474bbf312");
    // The SQLite configuration takes the context and file name from the builder's
    // DatabaseConfiguration and attaches the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder decides the concrete helper. Room then opens connections
    // through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no FTS shadow tables and no views, so both maps are empty. Writes to the eleven
  // listed tables are what the tracker reports to observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbGoods","tbGoodsExtend","tbCookTypeLevel1","tbCookTypeLevel2","tbCookTypeLevel3","tbMenuGroup","tbTable","tbFloor","tbServiceMenu","tbCountryOfOrigin","tbPaymentResult");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or none is. Their
      // order does not matter because no foreign keys link the tables.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbGoods`");
      _db.execSQL("DELETE FROM `tbGoodsExtend`");
      _db.execSQL("DELETE FROM `tbCookTypeLevel1`");
      _db.execSQL("DELETE FROM `tbCookTypeLevel2`");
      _db.execSQL("DELETE FROM `tbCookTypeLevel3`");
      _db.execSQL("DELETE FROM `tbMenuGroup`");
      _db.execSQL("DELETE FROM `tbTable`");
      _db.execSQL("DELETE FROM `tbFloor`");
      _db.execSQL("DELETE FROM `tbServiceMenu`");
      _db.execSQL("DELETE FROM `tbCountryOfOrigin`");
      _db.execSQL("DELETE FROM `tbPaymentResult`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failing DELETE rolls back all earlier deletes instead
      // of leaving the tables partly cleared.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, compaction is skipped and the freed space stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room uses this
  // map to check the converters supplied on the builder against what each DAO needs.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MenuDao.class, MenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TableDao.class, TableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentDao.class, PaymentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty: no auto migration here needs a spec instance from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Exactly one auto migration is registered. Room combines it with any migrations added on the
    // builder when upgrading an older file.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new LocalDatabase_AutoMigration_3_4_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The fast path returns the cached DAO without locking. Otherwise
  // the lock on this, shared with tableDao and paymentDao, ensures racing threads create only one
  // MenuDao_Impl.
  @Override
  public MenuDao menuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  // Same double-checked pattern as menuDao, so at most one TableDao_Impl is created even when
  // threads race.
  @Override
  public TableDao tableDao() {
    if (_tableDao != null) {
      return _tableDao;
    } else {
      synchronized(this) {
        if(_tableDao == null) {
          _tableDao = new TableDao_Impl(this);
        }
        return _tableDao;
      }
    }
  }

  // Same double-checked pattern as menuDao, so at most one PaymentDao_Impl is created even when
  // threads race.
  @Override
  public PaymentDao paymentDao() {
    if (_paymentDao != null) {
      return _paymentDao;
    } else {
      synchronized(this) {
        if(_paymentDao == null) {
          _paymentDao = new PaymentDao_Impl(this);
        }
        return _paymentDao;
      }
    }
  }
}
