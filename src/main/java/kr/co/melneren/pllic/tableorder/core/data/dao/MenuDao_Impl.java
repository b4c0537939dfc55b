/*
 * Implements MenuDao over a Room database that stores a menu. Eight insertion adapters write lists
 * of goods, goods placements, menu groups, three levels of cook types, service menus and countries
 * of origin with INSERT OR REPLACE, and eight shared DELETE statements each empty one whole table.
 * Each insert and delete method runs on the caller's thread inside its own database transaction.
 * Each read returns a Flow from CoroutinesRoom that reruns its query whenever one of the tables it
 * lists changes. The two converter fields are shared by the Goods writer and both Menu readers, so
 * dates and times written as text here are parsed back by the same objects.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao;

import android.database.Cursor;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel1;
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2;
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3;
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin;
import kr.co.melneren.pllic.tableorder.core.data.model.Goods;
import kr.co.melneren.pllic.tableorder.core.data.model.GoodsExtend;
import kr.co.melneren.pllic.tableorder.core.data.model.Group;
import kr.co.melneren.pllic.tableorder.core.data.model.Menu;
import kr.co.melneren.pllic.tableorder.core.data.model.ServiceMenu;
import kr.co.melneren.pllic.tableorder.core.util.LocalDateConverter;
import kr.co.melneren.pllic.tableorder.core.util.LocalTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  // Database that every adapter, shared statement and query in this class is bound to; it also
  // owns the transaction each write method opens and closes, so all writes go through this one
  // instance.
  private final RoomDatabase __db;

  // Writer for tbGoods; insert() binds each list element into one reused statement, so the column
  // order in its createQuery and the index order in its bind must stay in step.
  private final EntityInsertionAdapter<Goods> __insertionAdapterOfGoods;

  // The other seven writers follow the same pattern, one per table, each pairing an INSERT OR
  // REPLACE text with a bind method that fills its placeholders by position.
  private final EntityInsertionAdapter<GoodsExtend> __insertionAdapterOfGoodsExtend;

  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final EntityInsertionAdapter<CookTypeLevel1> __insertionAdapterOfCookTypeLevel1;

  private final EntityInsertionAdapter<CookTypeLevel2> __insertionAdapterOfCookTypeLevel2;

  private final EntityInsertionAdapter<CookTypeLevel3> __insertionAdapterOfCookTypeLevel3;

  private final EntityInsertionAdapter<ServiceMenu> __insertionAdapterOfServiceMenu;

  private final EntityInsertionAdapter<CountryOfOrigin> __insertionAdapterOfCountryOfOrigin;

  // Single DELETE statement for tbGoods that is handed out by acquire and returned by release;
  // each delete method releases in finally so the statement can be used again by the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGoods;

  // Each of these shared statements clears exactly one table, matching the insertion adapter for
  // the same table above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGoodsExtend;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCookTypeLevel1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCookTypeLevel2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCookTypeLevel3;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServiceMenu;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCountryOfOrigin;

  // Turns LocalDate into text when binding Goods and text back into LocalDate when reading Menu
  // rows; because one instance serves both directions, the text it writes must be text it can
  // parse again.
  private final LocalDateConverter localDateConverter = new LocalDateConverter();

  // Same role as the date converter for the four LocalTime fields, the event window and the order
  // window, on both the write and the read path.
  private final LocalTimeConverter localTimeConverter = new LocalTimeConverter();

  // Builds every writer and delete statement up front against the given database; the constructor
  // runs no SQL itself, since each statement's text is only handed to the database when that
  // statement is first used.
  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoods = new EntityInsertionAdapter<Goods>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a re-sent item overwrite the stored row it clashes with instead of
        // aborting the whole batch; the sixteen placeholders are filled strictly by position in
        // bind below.
        return "INSERT OR REPLACE INTO `tbGoods` (`id`,`name`,`price`,`taxFree`,`cookTypeLevel1`,`productType`,`soldOut`,`badgeType`,`description`,`eventStartDate`,`eventEndDate`,`eventStartTime`,`eventEndTime`,`eventPrice`,`orderAbleStartTime`,`orderAbleEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Goods value) {
        // Each nullable string gets an explicit bindNull, because bindString is only called with a
        // real value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Price goes into an integer column; widening the int to long loses nothing.
        stmt.bindLong(3, (long) value.getPrice());
        // Booleans are stored as 1 or 0; the Menu readers turn any non-zero value back into true.
        final int _tmp = value.getTaxFree() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCookTypeLevel1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCookTypeLevel1());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductType());
        }
        // Sold-out flag uses the same 1 or 0 encoding as taxFree.
        final int _tmp_1 = value.getSoldOut() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Badge type is stored as a plain number with no null case, so it is always present in the
        // row.
        stmt.bindLong(8, (long) value.getBadgeType());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // Dates pass through the converter first; if it returns null, for example for goods with
        // no event date, the column is bound to NULL instead of text.
        final String _tmp_2 = localDateConverter.localDateToString(value.getEventStartDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Event end date follows the same converter-then-null rule as the start date.
        final String _tmp_3 = localDateConverter.localDateToString(value.getEventEndDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Times use the LocalTime converter with the same null rule, for the event start here and
        // the event end next.
        final String _tmp_4 = localTimeConverter.localTimeToString(value.getEventStartTime());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = localTimeConverter.localTimeToString(value.getEventEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        // Event price is always bound as a number, so goods without an event still store whatever
        // eventPrice they carry.
        stmt.bindLong(14, (long) value.getEventPrice());
        // The order window start and end, indices 15 and 16, are the last two placeholders and are
        // read back as the last two Menu columns.
        final String _tmp_6 = localTimeConverter.localTimeToString(value.getOrderAbleStartTime());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = localTimeConverter.localTimeToString(value.getOrderAbleEndTime());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
      }
    };
    this.__insertionAdapterOfGoodsExtend = new EntityInsertionAdapter<GoodsExtend>(__db) {
      @Override
      public String createQuery() {
        // Placement row per goods id: the group it belongs to and its position; both Menu queries
        // join tbGoods to this table on id and to tbMenuGroup on groupId.
        return "INSERT OR REPLACE INTO `tbGoodsExtend` (`id`,`groupId`,`position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoodsExtend value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        // Position is bound as an integer here, although the Menu readers fetch this column as a
        // string.
        stmt.bindLong(3, (long) value.getPosition());
      }
    };
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Group rows carry an id that placement rows point to through groupId, plus a name and a
        // position.
        return "INSERT OR REPLACE INTO `tbMenuGroup` (`id`,`name`,`position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Group position is read back as an int by getMenuGroupListFlow, matching this binding.
        stmt.bindLong(3, (long) value.getPosition());
      }
    };
    this.__insertionAdapterOfCookTypeLevel1 = new EntityInsertionAdapter<CookTypeLevel1>(__db) {
      @Override
      public String createQuery() {
        // Level 1 cook types keyed by type; the Menu queries only expose a goods' cook type as
        // optionId when a row with that type exists here.
        return "INSERT OR REPLACE INTO `tbCookTypeLevel1` (`type`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CookTypeLevel1 value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfCookTypeLevel2 = new EntityInsertionAdapter<CookTypeLevel2>(__db) {
      @Override
      public String createQuery() {
        // Level 2 rows carry their own type and the level 1 type they belong to; getMenuOption
        // joins level 3 rows on both of these columns.
        return "INSERT OR REPLACE INTO `tbCookTypeLevel2` (`level2Type`,`level1Type`,`level2Name`,`selectableCount`,`minCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CookTypeLevel2 value) {
        if (value.getLevel2Type() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLevel2Type());
        }
        if (value.getLevel1Type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevel1Type());
        }
        if (value.getLevel2Name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevel2Name());
        }
        // The two counts are written as integers and read back with getInt, so no null state
        // survives a round trip.
        stmt.bindLong(4, (long) value.getSelectableCount());
        stmt.bindLong(5, (long) value.getMinCount());
      }
    };
    this.__insertionAdapterOfCookTypeLevel3 = new EntityInsertionAdapter<CookTypeLevel3>(__db) {
      @Override
      public String createQuery() {
        // Column order here is type, level1Type, level2Type, which differs from the level2Type,
        // level1Type order that getMenuOption resolves for this table; bind follows this insert's
        // order.
        return "INSERT OR REPLACE INTO `tbCookTypeLevel3` (`type`,`level1Type`,`level2Type`,`name`,`additionalPrice`,`maxCount`,`selectedCount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CookTypeLevel3 value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getLevel1Type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevel1Type());
        }
        if (value.getLevel2Type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevel2Type());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Additional price and both counts are always bound as numbers.
        stmt.bindLong(5, (long) value.getAdditionalPrice());
        stmt.bindLong(6, (long) value.getMaxCount());
        stmt.bindLong(7, (long) value.getSelectedCount());
      }
    };
    this.__insertionAdapterOfServiceMenu = new EntityInsertionAdapter<ServiceMenu>(__db) {
      @Override
      public String createQuery() {
        // Service menu rows hold just an id and a name, read back as-is by getServiceMenuList.
        return "INSERT OR REPLACE INTO `tbServiceMenu` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceMenu value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfCountryOfOrigin = new EntityInsertionAdapter<CountryOfOrigin>(__db) {
      @Override
      public String createQuery() {
        // The table has a single data column; each list element becomes one row.
        return "INSERT OR REPLACE INTO `tbCountryOfOrigin` (`data`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryOfOrigin value) {
        if (value.getData() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getData());
        }
      }
    };
    // Each delete statement has no WHERE clause, so every call removes all rows of its table.
    this.__preparedStmtOfDeleteGoods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The leading newline and indentation are part of the SQL text and do not change what
        // SQLite executes.
        final String _query = "\n"
                + "            DELETE FROM tbGoods\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGoodsExtend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbGoodsExtend\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMenuGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbMenuGroup\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCookTypeLevel1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbCookTypeLevel1\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCookTypeLevel2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbCookTypeLevel2\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCookTypeLevel3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbCookTypeLevel3\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteServiceMenu = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbServiceMenu\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCountryOfOrigin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbCountryOfOrigin\n"
                + "        ";
        return _query;
      }
    };
  }

  // Inserts the goods list; the list is required to be iterable, and each element replaces any
  // stored row it clashes with.
  @Override
  public void insertGoods(final List<Goods> data) {
    // Fails fast when the caller is inside a suspending Room transaction, where this blocking
    // method is not meant to be used.
    __db.assertNotSuspendingTransaction();
    // The whole list is one transaction: if any row throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row of this call, so a failure on the third of five
    // goods leaves none of the five written.
    __db.beginTransaction();
    try {
      // An empty list executes no insert but still opens and commits an empty transaction.
      __insertionAdapterOfGoods.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike so the transaction is always closed; an exception from
      // insert still reaches the caller.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing transaction as insertGoods, applied to placement rows.
  @Override
  public void insertGoodsExtend(final List<GoodsExtend> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoodsExtend.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for menu groups; a rolled-back call leaves the previous groups
  // untouched.
  @Override
  public void insertGroup(final List<Group> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for level 1 cook types.
  @Override
  public void insertCookTypeLevel1(final List<CookTypeLevel1> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookTypeLevel1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for level 2 cook types.
  @Override
  public void insertCookTypeLevel2(final List<CookTypeLevel2> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookTypeLevel2.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for level 3 cook types.
  @Override
  public void insertCookTypeLevel3(final List<CookTypeLevel3> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookTypeLevel3.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for service menus.
  @Override
  public void insertServiceMenu(final List<ServiceMenu> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceMenu.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for countries of origin.
  @Override
  public void insertCountryOfOrigin(final List<CountryOfOrigin> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryOfOrigin.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties tbGoods in one transaction using the shared delete statement.
  @Override
  public void deleteGoods() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released after endTransaction, so the shared statement
    // goes back in both the success and the failure path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoods.acquire();
    __db.beginTransaction();
    try {
      // The deleted row count is not used; deleting from an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGoods.release(_stmt);
    }
  }

  // Empties tbGoodsExtend with the same acquire, transaction and release order as deleteGoods.
  @Override
  public void deleteGoodsExtend() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoodsExtend.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGoodsExtend.release(_stmt);
    }
  }

  // Empties tbMenuGroup; goods whose group disappears drop out of both Menu queries because of
  // their inner join.
  @Override
  public void deleteMenuGroup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuGroup.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenuGroup.release(_stmt);
    }
  }

  // Empties tbCookTypeLevel1; after this the Menu queries return the ELSE value as optionId for
  // every goods.
  @Override
  public void deleteCookTypeLevel1() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCookTypeLevel1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCookTypeLevel1.release(_stmt);
    }
  }

  // Empties tbCookTypeLevel2, which also empties every getMenuOption result since that query joins
  // on it.
  @Override
  public void deleteCookTypeLevel2() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCookTypeLevel2.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCookTypeLevel2.release(_stmt);
    }
  }

  // Empties tbCookTypeLevel3 with the same statement handling.
  @Override
  public void deleteCookTypeLevel3() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCookTypeLevel3.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCookTypeLevel3.release(_stmt);
    }
  }

  // Empties tbServiceMenu with the same statement handling.
  @Override
  public void deleteServiceMenu() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServiceMenu.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteServiceMenu.release(_stmt);
    }
  }

  // Empties tbCountryOfOrigin with the same statement handling.
  @Override
  public void deleteCountryOfOrigin() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountryOfOrigin.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCountryOfOrigin.release(_stmt);
    }
  }

  // Streams the full menu as a list that is rebuilt each time goods, placements, groups or level 1
  // cook types change.
  @Override
  public Flow<List<Menu>> getMenuListFlow() {
    // Inner joins keep only goods that have a tbGoodsExtend row whose group exists in tbMenuGroup;
    // goods missing either are left out rather than returned with a null group. optionId carries
    // the goods' level 1 cook type only when that type exists in tbCookTypeLevel1, otherwise the
    // ELSE value. Rows are sorted by group id, then by position within the group.
    final String _sql = " \n"
            + "            SELECT\n"
            + "                g.id AS id,\n"
            + "                g.name AS name,\n"
            + "                ge.groupId AS groupId,\n"
            + "                ge.position AS position,\n"
            + "                g.price AS price,\n"
            + "                g.taxFree AS taxFree,\n"
            + "                g.productType AS productType,\n"
            + "                CASE WHEN EXISTS (SELECT 1 FROM tbCookTypeLevel1 WHERE type = g.cookTypeLevel1) THEN g.cookTypeLevel1 ELSE \"\" END AS optionId,\n"
            + "                g.soldOut AS soldOut,\n"
            + "                g.badgeType AS badgeType,\n"
            + "                g.description AS description,\n"
            + "                g.eventStartDate AS eventStartDate,\n"
            + "                g.eventEndDate AS eventEndDate,\n"
            + "                g.eventStartTime AS eventStartTime,\n"
            + "                g.eventEndTime AS eventEndTime,\n"
            + "                g.eventPrice AS eventPrice,\n"
            + "                g.orderAbleStartTime AS orderAbleStartTime,\n"
            + "                g.orderAbleEndTime AS orderAbleEndTime\n"
            + "            FROM\n"
            + "                tbGoods AS g\n"
            + "                JOIN tbGoodsExtend AS ge\n"
            + "                    ON g.id = ge.id\n"
            + "                JOIN tbMenuGroup AS mg\n"
            + "                    ON ge.groupId = mg.id\n"
            + "            ORDER BY\n"
            + "                ge.groupId ASC, \n"
            + "                ge.position ASC\n"
            + "        ";
    // The pooled query lives as long as the Callable below, which may run many times, so it is
    // released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides when the query reruns; tbCookTypeLevel1 is included because optionId
    // depends on it. The false flag means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbCookTypeLevel1",
        "tbGoods","tbGoodsExtend","tbMenuGroup"}, new Callable<List<Menu>>() {
      @Override
      public List<Menu> call() throws Exception {
        // Columns are read by fixed index 0 to 17 in SELECT order, so reordering the select list
        // means changing every index below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized with the row count; an empty result gives an empty list, not null.
          final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(2)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(2);
            }
            // Position is fetched as text; SQLite converts a stored integer such as 3 to the
            // string 3.
            final String _tmpPosition;
            if (_cursor.isNull(3)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(3);
            }
            // Numeric columns use getInt without a null check, so a NULL price reads as 0.
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(4);
            final boolean _tmpTaxFree;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            // Any non-zero stored value counts as true, matching the 1 or 0 the Goods writer
            // stores.
            _tmpTaxFree = _tmp != 0;
            final String _tmpProductType;
            if (_cursor.isNull(6)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(6);
            }
            final String _tmpOptionId;
            if (_cursor.isNull(7)) {
              _tmpOptionId = null;
            } else {
              _tmpOptionId = _cursor.getString(7);
            }
            final boolean _tmpSoldOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(8);
            _tmpSoldOut = _tmp_1 != 0;
            final int _tmpBadgeType;
            _tmpBadgeType = _cursor.getInt(9);
            final String _tmpDescription;
            if (_cursor.isNull(10)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(10);
            }
            final String _tmp_2;
            if (_cursor.isNull(11)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(11);
            }
            // The converter receives null whenever the column is NULL and decides what date that
            // maps to.
            final LocalDate _tmpEventStartDate;
            _tmpEventStartDate = localDateConverter.stringToLocalDate(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(12)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(12);
            }
            final LocalDate _tmpEventEndDate;
            _tmpEventEndDate = localDateConverter.stringToLocalDate(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(13)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(13);
            }
            final LocalTime _tmpEventStartTime;
            _tmpEventStartTime = localTimeConverter.stringToLocalTime(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(14)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(14);
            }
            final LocalTime _tmpEventEndTime;
            _tmpEventEndTime = localTimeConverter.stringToLocalTime(_tmp_5);
            final int _tmpEventPrice;
            _tmpEventPrice = _cursor.getInt(15);
            final String _tmp_6;
            if (_cursor.isNull(16)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(16);
            }
            final LocalTime _tmpOrderAbleStartTime;
            _tmpOrderAbleStartTime = localTimeConverter.stringToLocalTime(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(17)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(17);
            }
            final LocalTime _tmpOrderAbleEndTime;
            _tmpOrderAbleEndTime = localTimeConverter.stringToLocalTime(_tmp_7);
            // Menu is built positionally; groupId and position come from tbGoodsExtend, every
            // other field from tbGoods or the optionId expression.
            _result.add(new Menu(_tmpId,_tmpName,_tmpGroupId,_tmpPosition,_tmpPrice,_tmpTaxFree,_tmpProductType,_tmpOptionId,_tmpSoldOut,_tmpBadgeType,_tmpDescription,_tmpEventStartDate,_tmpEventEndDate,_tmpEventStartTime,_tmpEventEndTime,_tmpEventPrice,_tmpOrderAbleStartTime,_tmpOrderAbleEndTime));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter throws halfway through a row.
          _cursor.close();
        }
      }

      // Returns the pooled query only once the Callable is garbage collected, since the Flow may
      // call call() again after any later table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams one menu entry by goods id, rerun on the same table changes as the list query.
  @Override
  public Flow<Menu> getMenu(final String menuID) {
    // Same projection and joins as the list query, narrowed to one goods id and without ORDER BY.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                g.id AS id,\n"
            + "                g.name AS name,\n"
            + "                ge.groupId AS groupId,\n"
            + "                ge.position AS position,\n"
            + "                g.price AS price,\n"
            + "                g.taxFree AS taxFree,\n"
            + "                g.productType AS productType,\n"
            + "                CASE WHEN EXISTS (SELECT 1 FROM tbCookTypeLevel1 WHERE type = g.cookTypeLevel1) THEN g.cookTypeLevel1 ELSE \"\" END AS optionId,\n"
            + "                g.soldOut AS soldOut,\n"
            + "                g.badgeType AS badgeType,\n"
            + "                g.description AS description,\n"
            + "                g.eventStartDate AS eventStartDate,\n"
            + "                g.eventEndDate AS eventEndDate,\n"
            + "                g.eventStartTime AS eventStartTime,\n"
            + "                g.eventEndTime AS eventEndTime,\n"
            + "                g.eventPrice AS eventPrice,\n"
            + "                g.orderAbleStartTime AS orderAbleStartTime,\n"
            + "                g.orderAbleEndTime AS orderAbleEndTime\n"
            + "            FROM\n"
            + "                tbGoods AS g\n"
            + "                JOIN tbGoodsExtend AS ge\n"
            + "                    ON g.id = ge.id\n"
            + "                JOIN tbMenuGroup AS mg\n"
            + "                    ON ge.groupId = mg.id\n"
            + "            WHERE\n"
            + "                g.id = ?\n"
            + "        ";
    // One placeholder; the id is bound once here, so every rerun of the Flow queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and g.id = NULL matches no row, so the Flow then emits null.
    if (menuID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuID);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbCookTypeLevel1","tbGoods",
        "tbGoodsExtend","tbMenuGroup"}, new Callable<Menu>() {
      @Override
      public Menu call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Menu _result;
          // Only the first row is used; if an id has several placement rows, which one comes first
          // is not fixed without an ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(2)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(2);
            }
            final String _tmpPosition;
            if (_cursor.isNull(3)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(3);
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(4);
            final boolean _tmpTaxFree;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            _tmpTaxFree = _tmp != 0;
            final String _tmpProductType;
            if (_cursor.isNull(6)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(6);
            }
            final String _tmpOptionId;
            if (_cursor.isNull(7)) {
              _tmpOptionId = null;
            } else {
              _tmpOptionId = _cursor.getString(7);
            }
            final boolean _tmpSoldOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(8);
            _tmpSoldOut = _tmp_1 != 0;
            final int _tmpBadgeType;
            _tmpBadgeType = _cursor.getInt(9);
            final String _tmpDescription;
            if (_cursor.isNull(10)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(10);
            }
            final String _tmp_2;
            if (_cursor.isNull(11)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(11);
            }
            final LocalDate _tmpEventStartDate;
            _tmpEventStartDate = localDateConverter.stringToLocalDate(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(12)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(12);
            }
            final LocalDate _tmpEventEndDate;
            _tmpEventEndDate = localDateConverter.stringToLocalDate(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(13)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(13);
            }
            final LocalTime _tmpEventStartTime;
            _tmpEventStartTime = localTimeConverter.stringToLocalTime(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(14)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(14);
            }
            final LocalTime _tmpEventEndTime;
            _tmpEventEndTime = localTimeConverter.stringToLocalTime(_tmp_5);
            final int _tmpEventPrice;
            _tmpEventPrice = _cursor.getInt(15);
            final String _tmp_6;
            if (_cursor.isNull(16)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(16);
            }
            final LocalTime _tmpOrderAbleStartTime;
            _tmpOrderAbleStartTime = localTimeConverter.stringToLocalTime(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(17)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(17);
            }
            final LocalTime _tmpOrderAbleEndTime;
            _tmpOrderAbleEndTime = localTimeConverter.stringToLocalTime(_tmp_7);
            _result = new Menu(_tmpId,_tmpName,_tmpGroupId,_tmpPosition,_tmpPrice,_tmpTaxFree,_tmpProductType,_tmpOptionId,_tmpSoldOut,_tmpBadgeType,_tmpDescription,_tmpEventStartDate,_tmpEventEndDate,_tmpEventStartTime,_tmpEventEndTime,_tmpEventPrice,_tmpOrderAbleStartTime,_tmpOrderAbleEndTime);
          } else {
            // No match yields null, which this Flow emits as its value instead of skipping the
            // emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the level 2 entries of one level 1 cook type, each mapped to the level 3 entries that
  // share both of its types.
  @Override
  public Flow<Map<CookTypeLevel2, List<CookTypeLevel3>>> getMenuOption(final String optionId) {
    // SELECT * over both tables returns level2Type and level1Type twice. The join requires level 3
    // rows to share both types with their level 2 row, and the WHERE pins both sides to the
    // requested level 1 type.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                *\n"
            + "            FROM\n"
            + "                tbCookTypeLevel2\n"
            + "                JOIN tbCookTypeLevel3\n"
            + "                    ON tbCookTypeLevel2.level2Type = tbCookTypeLevel3.level2Type\n"
            + "                    AND tbCookTypeLevel2.level1Type = tbCookTypeLevel3.level1Type\n"
            + "            WHERE\n"
            + "                tbCookTypeLevel2.level1Type = ?\n"
            + "                AND tbCookTypeLevel3.level1Type = ?\n"
            + "        ";
    // Two placeholders, both filled with optionId, one for each table's level1Type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (optionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, optionId);
    }
    _argIndex = 2;
    if (optionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, optionId);
    }
    // Only changes to the two cook type tables trigger a rerun; goods changes do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbCookTypeLevel2",
        "tbCookTypeLevel3"}, new Callable<Map<CookTypeLevel2, List<CookTypeLevel3>>>() {
      @Override
      public Map<CookTypeLevel2, List<CookTypeLevel3>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Maps each entity's column names to cursor indices despite the duplicate names: row 0
          // follows the CookTypeLevel2 array and row 1 the CookTypeLevel3 array, so [0][0] and
          // [1][0] are the two different level2Type columns and [1][2] is the level 3 type column.
          final int[][] _columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][] {{"level2Type","level1Type","level2Name","selectableCount","minCount"},{"level2Type","level1Type","type","name","additionalPrice","maxCount","selectedCount"}});
          // LinkedHashMap keeps level 2 entries in the order their first row appears in the
          // cursor.
          final Map<CookTypeLevel2, List<CookTypeLevel3>> _result = new LinkedHashMap<CookTypeLevel2, List<CookTypeLevel3>>();
          while(_cursor.moveToNext()) {
            final String _tmpLevel2Type;
            if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][0])) {
              _tmpLevel2Type = null;
            } else {
              _tmpLevel2Type = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][0]);
            }
            final String _tmpLevel1Type;
            if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][1])) {
              _tmpLevel1Type = null;
            } else {
              _tmpLevel1Type = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][1]);
            }
            final String _tmpLevel2Name;
            if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][2])) {
              _tmpLevel2Name = null;
            } else {
              _tmpLevel2Name = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][2]);
            }
            final int _tmpSelectableCount;
            _tmpSelectableCount = _cursor.getInt(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][3]);
            final int _tmpMinCount;
            _tmpMinCount = _cursor.getInt(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[0][4]);
            // A key is rebuilt for every row, and rows share a list only if CookTypeLevel2
            // compares equal by value; then three cursor rows for one level 2 entry give one key
            // with three level 3 items.
            final CookTypeLevel2 _key = new CookTypeLevel2(_tmpLevel2Type,_tmpLevel1Type,_tmpLevel2Name,_tmpSelectableCount,_tmpMinCount);
            List<CookTypeLevel3> _collection = _result.get(_key);
            if (_collection == null) {
              _collection = new ArrayList<CookTypeLevel3>();
              _result.put(_key, _collection);
            }
            // A row adds a level 3 item unless all seven of its resolved columns are NULL, in
            // which case the key keeps its list as it is, possibly empty.
            if (!(_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][0]) && _cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][1]) && _cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][2]) && _cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][3]) && _cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][4]) && _cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][5]) && _cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][6]))) {
              final CookTypeLevel3 _item;
              final String _tmpLevel2Type_1;
              if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][0])) {
                _tmpLevel2Type_1 = null;
              } else {
                _tmpLevel2Type_1 = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][0]);
              }
              final String _tmpLevel1Type_1;
              if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][1])) {
                _tmpLevel1Type_1 = null;
              } else {
                _tmpLevel1Type_1 = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][1]);
              }
              final String _tmpType;
              if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][2])) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][2]);
              }
              final String _tmpName;
              if (_cursor.isNull(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][3])) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][3]);
              }
              final int _tmpAdditionalPrice;
              _tmpAdditionalPrice = _cursor.getInt(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][4]);
              final int _tmpMaxCount;
              _tmpMaxCount = _cursor.getInt(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][5]);
              final int _tmpSelectedCount;
              _tmpSelectedCount = _cursor.getInt(_columnIndexOfCookTypeLevel2AndCookTypeLevel3AmbiguousColumns[1][6]);
              // The constructor takes type, level1Type, level2Type in that order, not the resolver
              // order, so the values are passed reordered.
              _item = new CookTypeLevel3(_tmpType,_tmpLevel1Type_1,_tmpLevel2Type_1,_tmpName,_tmpAdditionalPrice,_tmpMaxCount,_tmpSelectedCount);
              _collection.add(_item);
            }
          }
          // Returns an empty map, not null, when the option has no rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams all menu groups, rerun whenever tbMenuGroup changes.
  @Override
  public Flow<List<Group>> getMenuGroupListFlow() {
    // No ORDER BY, so groups arrive in the order SQLite returns them, not sorted by position.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                *\n"
            + "            FROM\n"
            + "                tbMenuGroup\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbMenuGroup"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, and getColumnIndexOrThrow fails if the
          // table lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPosition;
            // Position is read as an int here, unlike the Menu queries, which read the placement
            // position as text.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.add(new Group(_tmpId,_tmpName,_tmpPosition));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams all service menus, rerun whenever tbServiceMenu changes.
  @Override
  public Flow<List<ServiceMenu>> getServiceMenuList() {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                *\n"
            + "            FROM\n"
            + "                tbServiceMenu\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbServiceMenu"}, new Callable<List<ServiceMenu>>() {
      @Override
      public List<ServiceMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name per run, so column order in the table does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ServiceMenu> _result = new ArrayList<ServiceMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.add(new ServiceMenu(_tmpId,_tmpName));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams all country of origin rows, rerun whenever tbCountryOfOrigin changes.
  @Override
  public Flow<List<CountryOfOrigin>> getCountryOfOrigin() {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                *\n"
            + "            FROM\n"
            + "                tbCountryOfOrigin\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbCountryOfOrigin"}, new Callable<List<CountryOfOrigin>>() {
      @Override
      public List<CountryOfOrigin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The single data column is looked up by name; its NULLs become null strings in each
          // item.
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<CountryOfOrigin> _result = new ArrayList<CountryOfOrigin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _result.add(new CountryOfOrigin(_tmpData));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Passes this instance to the interface's DefaultImpls, so the default body runs against this
  // class's methods.
  @Override
  public void deleteAllData() {
    MenuDao.DefaultImpls.deleteAllData(this);
  }

  // Returns an empty list because both converters are created directly as fields of this class and
  // need not be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
