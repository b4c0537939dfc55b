/*
 * Keeps a floor plan in two tables, tbFloor for floors and tbTable for the tables placed on them,
 * and exposes it through bulk writes and observable reads. Inserts take whole lists and replace
 * conflicting rows. The two deletes empty their table completely, using statements compiled once
 * and reused. Reads return Kotlin Flows that rerun their query whenever a watched table changes:
 * one yields a single table by floor and number, the other joins floors to tables and groups the
 * tables under their floor. Each write method opens its own transaction.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kr.co.melneren.pllic.tableorder.core.data.model.Floor;
import kr.co.melneren.pllic.tableorder.core.data.model.Table;

public final class TableDao_Impl implements TableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Table> __insertionAdapterOfTable;

  private final EntityInsertionAdapter<Floor> __insertionAdapterOfFloor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFloor;

  public TableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTable = new EntityInsertionAdapter<Table>(__db) {
      @Override
      public String createQuery() {
        // Width, height, x and y are stored as plain integers next to floor and number; only name
        // can be NULL.
        return "INSERT OR REPLACE INTO `tbTable` (`floor`,`number`,`name`,`width`,`height`,`x`,`y`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Table value) {
        stmt.bindLong(1, value.getFloor());
        stmt.bindLong(2, value.getNumber());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getWidth());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getX());
        stmt.bindLong(7, value.getY());
      }
    };
    this.__insertionAdapterOfFloor = new EntityInsertionAdapter<Floor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbFloor` (`floor`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Floor value) {
        stmt.bindLong(1, value.getFloor());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // A SharedSQLiteStatement compiles its query once and hands the same statement out through
    // acquire and release, so repeated deletes skip recompiling.
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n            DELETE FROM tbTable\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFloor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n            DELETE FROM tbFloor\n        ";
        return _query;
      }
    };
  }

  @Override
  public void insertTable(final List<Table> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts every element of the list inside this one transaction, so a failure
      // part way through rolls all of them back. An empty list writes nothing.
      __insertionAdapterOfTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFloor(final List<Floor> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloor.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends in finally, so the shared
    // statement goes back to its holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public void deleteFloor() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFloor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFloor.release(_stmt);
    }
  }

  @Override
  public Flow<Table> getTable(final int floor, final int number) {
    // Arguments are bound once here, outside the callable, so every re-query the Flow runs uses
    // floor and number as given.
    final String _sql = "\n            SELECT * FROM tbTable WHERE floor = ? AND number = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, floor);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    // The Flow watches only tbTable. Any write to it, even to other rows, reruns the callable and
    // emits again. false means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tbTable"}, new Callable<Table>() {
      @Override
      public Table call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final Table _result;
          // Only the first matching row is used. With no match, the Flow emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpFloor;
            _tmpFloor = _cursor.getInt(_cursorIndexOfFloor);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpX;
            _tmpX = _cursor.getInt(_cursorIndexOfX);
            final int _tmpY;
            _tmpY = _cursor.getInt(_cursorIndexOfY);
            _result = new Table(_tmpFloor,_tmpNumber,_tmpName,_tmpWidth,_tmpHeight,_tmpX,_tmpY);
          } else {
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

  @Override
  public Flow<Map<Floor, List<Table>>> getTableData() {
    // This is an inner JOIN. A floor with no tables yields no row and is absent from the map, and
    // a table whose floor has no tbFloor row is dropped.
    final String _sql = "\n            SELECT * FROM tbFloor f JOIN tbTable t ON f.floor = t.floor\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both tables, so a change to either one reruns the join.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tbFloor","tbTable"}, new Callable<Map<Floor, List<Table>>>() {
      @Override
      public Map<Floor, List<Table>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both tables have floor and name columns, so names alone are ambiguous. The resolver
          // matches each name group to positions among the cursor's columns: index set [0] serves
          // Floor and set [1] serves Table.
          final String[][] _columnNamesArray = new String[][]{{"floor","name"},{"floor","name","number","width","height","x","y"}};
          final int[][] _columnIndices = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), _columnNamesArray);
          // LinkedHashMap keeps floors in the order their first row arrives, and each later row
          // with an equal Floor key appends to that floor's list. For example, rows (1,"1F",table
          // 3), (1,"1F",table 4) and (2,"2F",table 1) give {Floor(1,"1F"): [3, 4], Floor(2,"2F"):
          // [1]}.
          final Map<Floor, List<Table>> _resultMap = new LinkedHashMap<Floor, List<Table>>();
          while(_cursor.moveToNext()) {
            final Floor _key;
            final int _tmpFloor;
            _tmpFloor = _cursor.getInt(_columnIndices[0][0]);
            final String _tmpName;
            if (_cursor.isNull(_columnIndices[0][1])) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_columnIndices[0][1]);
            }
            _key = new Floor(_tmpFloor,_tmpName);
            final List<Table> _tmpList;
            if (_resultMap.containsKey(_key)) {
              _tmpList = _resultMap.get(_key);
            } else {
              _tmpList = new ArrayList<Table>();
              _resultMap.put(_key, _tmpList);
            }
            // A Table is built only if at least one of its seven columns is non-NULL. If all are
            // NULL, the floor keeps its list and nothing is added.
            if (!(_cursor.isNull(_columnIndices[1][0]) && _cursor.isNull(_columnIndices[1][1]) && _cursor.isNull(_columnIndices[1][2]) && _cursor.isNull(_columnIndices[1][3]) && _cursor.isNull(_columnIndices[1][4]) && _cursor.isNull(_columnIndices[1][5]) && _cursor.isNull(_columnIndices[1][6]))) {
              final Table _item;
              final int _tmpFloor_1;
              // The table's floor is read from the Table's own column set, not copied from the
              // Floor key.
              _tmpFloor_1 = _cursor.getInt(_columnIndices[1][0]);
              final String _tmpName_1;
              if (_cursor.isNull(_columnIndices[1][1])) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_columnIndices[1][1]);
              }
              final int _tmpNumber;
              _tmpNumber = _cursor.getInt(_columnIndices[1][2]);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_columnIndices[1][3]);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_columnIndices[1][4]);
              final int _tmpX;
              _tmpX = _cursor.getInt(_columnIndices[1][5]);
              final int _tmpY;
              _tmpY = _cursor.getInt(_columnIndices[1][6]);
              _item = new Table(_tmpFloor_1,_tmpNumber,_tmpName_1,_tmpWidth,_tmpHeight,_tmpX,_tmpY);
              _tmpList.add(_item);
            }
          }
          return _resultMap;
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

  @Override
  public void deleteAllData() {
    // Forwards to the default body declared on TableDao, passing this instance as the receiver.
    TableDao.DefaultImpls.deleteAllData(this);
  }

  /**
   * The list is empty because every column here maps to an int or a String, and neither needs a
   * TypeConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
