/*
 * Stores, clears and looks up employee rows in the tbEmployee table through a Room database.
 * insertEmployees binds each Employee's number, name and pw into a prepared insert-or-replace
 * statement. deleteEmployees reuses a shared prepared delete statement. getEmployee binds two
 * query arguments and maps the first matching row back into an Employee, or returns null. Each of
 * the three methods asserts it is not inside a suspending transaction before touching the
 * database.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kr.co.melneren.pllic.tableorder.core.data.model.Employee;

/**
 * Implements EmployeeDao on top of the RoomDatabase passed in, which all three operations share.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployeeDao_Impl implements EmployeeDao {
  private final RoomDatabase __db;

  // Builds one insert statement and reuses it for every element of a list, calling bind once per
  // Employee.
  private final EntityInsertionAdapter<Employee> __insertionAdapterOfEmployee;

  // Hands out one delete statement per acquire/release pair so it is not compiled again on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmployees;

  public EmployeeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployee = new EntityInsertionAdapter<Employee>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a unique or primary key replaces it instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `tbEmployee` (`number`,`name`,`pw`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Employee value) {
        // Each getter's null becomes SQL NULL. Positions 1 to 3 follow the column order number,
        // name, pw in the query above.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPw() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPw());
        }
      }
    };
    this.__preparedStmtOfDeleteEmployees = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM tbEmployee\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public void insertEmployees(final List<Employee> employees) {
    __db.assertNotSuspendingTransaction();
    // The list goes in all or nothing. If insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployee.insert(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEmployees() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it
    // goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmployees.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmployees.release(_stmt);
    }
  }

  @Override
  public Employee getEmployee(final String number, final String pw) {
    final String _sql = "\n"
            + "            SELECT * FROM tbEmployee WHERE number = ? AND pw = ? LIMIT 1\n"
            + "        ";
    // Two is the number of ? placeholders, number then pw.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (pw == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pw);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if SELECT * returns no column with one of these names.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPw = CursorUtil.getColumnIndexOrThrow(_cursor, "pw");
      final Employee _result;
      // Only the first row is read. No match, including any null argument, since = never matches
      // NULL, yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPw;
        if (_cursor.isNull(_cursorIndexOfPw)) {
          _tmpPw = null;
        } else {
          _tmpPw = _cursor.getString(_cursorIndexOfPw);
        }
        _result = new Employee(_tmpNumber,_tmpName,_tmpPw);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and pooled query are always given back.
      _cursor.close();
      _statement.release();
    }
  }

  // Employee uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
