/*
 * Stores card payment results in the tbPaymentResult table and reads them back, translating
 * between PaymentResult objects and rows. Writes go through two adapters built once in the
 * constructor: an insert that replaces a conflicting row, and a delete matched on approval number,
 * date and time. Each write runs in its own transaction. The read walks a cursor over every row
 * and rebuilds each PaymentResult column by column. The payment method is stored as its enum name,
 * and the two private converters accept only CREDIT_CARD, so any other value throws on write or on
 * read.
 */
package kr.co.melneren.pllic.tableorder.core.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.melneren.pllic.tableorder.core.data.model.PaymentResult;
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager;

public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentResult> __insertionAdapterOfPaymentResult;

  private final EntityDeletionOrUpdateAdapter<PaymentResult> __deletionAdapterOfPaymentResult;

  public PaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentResult = new EntityInsertionAdapter<PaymentResult>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a unique or primary key
        // overwrite it instead of failing, so saving the same result twice leaves a single row.
        return "INSERT OR REPLACE INTO `tbPaymentResult` (`paymentMethod`,`cardNumber`,`cardName`,`approvalNumber`,`approvalDate`,`approvalTime`,`cost`,`taxFreeCost`,`tax`,`svcCost`,`installment`,`merchantNumber`,`issuerCode`,`issuerName`,`acquirerCode`,`acquirerName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentResult value) {
        // Placeholders are 1-based and follow the column list in the INSERT. Each nullable String
        // takes the bindNull branch when absent, so a missing value becomes SQL NULL rather than
        // being passed to bindString.
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, __PaymentMethod_enumToString(value.getPaymentMethod()));
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardNumber());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardName());
        }
        if (value.getApprovalNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApprovalNumber());
        }
        if (value.getApprovalDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApprovalDate());
        }
        if (value.getApprovalTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApprovalTime());
        }
        // The five numeric fields have no null branch and are bound as long values. For example, a
        // cost of 15000 is stored as the integer 15000.
        stmt.bindLong(7, value.getCost());
        stmt.bindLong(8, value.getTaxFreeCost());
        stmt.bindLong(9, value.getTax());
        stmt.bindLong(10, value.getSvcCost());
        stmt.bindLong(11, value.getInstallment());
        if (value.getMerchantNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMerchantNumber());
        }
        if (value.getIssuerCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIssuerCode());
        }
        if (value.getIssuerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIssuerName());
        }
        if (value.getAcquirerCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAcquirerCode());
        }
        if (value.getAcquirerName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAcquirerName());
        }
      }
    };
    this.__deletionAdapterOfPaymentResult = new EntityDeletionOrUpdateAdapter<PaymentResult>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when all three approval columns match together; a stored row that
        // differs in any one of them is kept.
        return "DELETE FROM `tbPaymentResult` WHERE `approvalNumber` = ? AND `approvalDate` = ? AND `approvalTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentResult value) {
        // A null field is bound as NULL, and in SQL "= NULL" never matches, so a PaymentResult
        // with any null approval field deletes nothing.
        if (value.getApprovalNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApprovalNumber());
        }
        if (value.getApprovalDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApprovalDate());
        }
        if (value.getApprovalTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApprovalTime());
        }
      }
    };
  }

  @Override
  public void insertPaymentResult(final PaymentResult paymentResult) {
    // Room's guard against running this blocking call inside a suspending transaction. If insert
    // throws, for example from an unsupported payment method, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentResult.insert(paymentResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentResult(final PaymentResult paymentResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the approval fields and runs the DELETE. The count of removed rows is
      // discarded, so deleting a result that is not stored fails silently.
      __deletionAdapterOfPaymentResult.handle(paymentResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PaymentResult> getUnsentPaymentResultList() {
    // There is no WHERE clause, so this returns every stored result; a result stays in the list
    // until deletePaymentResult removes it.
    final String _sql = "\n            SELECT * FROM tbPaymentResult\n        ";
    // The query takes zero bind arguments. The statement comes from Room's shared pool and is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal; false skips Room's optional copying
    // of the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
      // name is missing from the result, so these names must stay in step with the table's
      // columns.
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfApprovalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalNumber");
      final int _cursorIndexOfApprovalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalDate");
      final int _cursorIndexOfApprovalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalTime");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfTaxFreeCost = CursorUtil.getColumnIndexOrThrow(_cursor, "taxFreeCost");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfSvcCost = CursorUtil.getColumnIndexOrThrow(_cursor, "svcCost");
      final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
      final int _cursorIndexOfMerchantNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantNumber");
      final int _cursorIndexOfIssuerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerCode");
      final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
      final int _cursorIndexOfAcquirerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerCode");
      final int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<PaymentResult> _result = new ArrayList<PaymentResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentResult _item;
        final PaymentManager.PaymentMethod _tmpPaymentMethod;
        // There is no isNull check here because the converter itself turns a null string into a
        // null method. An unknown stored name throws and aborts the whole read, after finally has
        // closed the cursor.
        _tmpPaymentMethod = __PaymentMethod_stringToEnum(_cursor.getString(_cursorIndexOfPaymentMethod));
        final String _tmpCardNumber;
        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
          _tmpCardNumber = null;
        } else {
          _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        }
        final String _tmpCardName;
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _tmpCardName = null;
        } else {
          _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        }
        final String _tmpApprovalNumber;
        if (_cursor.isNull(_cursorIndexOfApprovalNumber)) {
          _tmpApprovalNumber = null;
        } else {
          _tmpApprovalNumber = _cursor.getString(_cursorIndexOfApprovalNumber);
        }
        final String _tmpApprovalDate;
        if (_cursor.isNull(_cursorIndexOfApprovalDate)) {
          _tmpApprovalDate = null;
        } else {
          _tmpApprovalDate = _cursor.getString(_cursorIndexOfApprovalDate);
        }
        final String _tmpApprovalTime;
        if (_cursor.isNull(_cursorIndexOfApprovalTime)) {
          _tmpApprovalTime = null;
        } else {
          _tmpApprovalTime = _cursor.getString(_cursorIndexOfApprovalTime);
        }
        final int _tmpCost;
        // Amounts are read with getInt and no null check, unlike the String columns.
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        final int _tmpTaxFreeCost;
        _tmpTaxFreeCost = _cursor.getInt(_cursorIndexOfTaxFreeCost);
        final int _tmpTax;
        _tmpTax = _cursor.getInt(_cursorIndexOfTax);
        final int _tmpSvcCost;
        _tmpSvcCost = _cursor.getInt(_cursorIndexOfSvcCost);
        final int _tmpInstallment;
        _tmpInstallment = _cursor.getInt(_cursorIndexOfInstallment);
        final String _tmpMerchantNumber;
        if (_cursor.isNull(_cursorIndexOfMerchantNumber)) {
          _tmpMerchantNumber = null;
        } else {
          _tmpMerchantNumber = _cursor.getString(_cursorIndexOfMerchantNumber);
        }
        final String _tmpIssuerCode;
        if (_cursor.isNull(_cursorIndexOfIssuerCode)) {
          _tmpIssuerCode = null;
        } else {
          _tmpIssuerCode = _cursor.getString(_cursorIndexOfIssuerCode);
        }
        final String _tmpIssuerName;
        if (_cursor.isNull(_cursorIndexOfIssuerName)) {
          _tmpIssuerName = null;
        } else {
          _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
        }
        final String _tmpAcquirerCode;
        if (_cursor.isNull(_cursorIndexOfAcquirerCode)) {
          _tmpAcquirerCode = null;
        } else {
          _tmpAcquirerCode = _cursor.getString(_cursorIndexOfAcquirerCode);
        }
        final String _tmpAcquirerName;
        if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
          _tmpAcquirerName = null;
        } else {
          _tmpAcquirerName = _cursor.getString(_cursorIndexOfAcquirerName);
        }
        // Arguments follow the constructor's parameter order, which here matches the table's
        // column order.
        _item = new PaymentResult(_tmpPaymentMethod,_tmpCardNumber,_tmpCardName,_tmpApprovalNumber,_tmpApprovalDate,_tmpApprovalTime,_tmpCost,_tmpTaxFreeCost,_tmpTax,_tmpSvcCost,_tmpInstallment,_tmpMerchantNumber,_tmpIssuerCode,_tmpIssuerName,_tmpAcquirerCode,_tmpAcquirerName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so neither the cursor nor the pooled statement
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports which TypeConverter classes this DAO needs. The list is empty because the enum is
   * handled by the private methods below.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps a payment method to the text stored in the paymentMethod column. Null stays null and is
   * bound as SQL NULL, and CREDIT_CARD becomes "CREDIT_CARD". Any other constant throws
   * IllegalArgumentException, which aborts the surrounding insert transaction.
   */
  private String __PaymentMethod_enumToString(final PaymentManager.PaymentMethod _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CREDIT_CARD: return "CREDIT_CARD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the converter above, matched case-sensitively: "CREDIT_CARD" maps back to the
   * constant, while "credit_card" or any other text throws.
   */
  private PaymentManager.PaymentMethod __PaymentMethod_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CREDIT_CARD": return PaymentManager.PaymentMethod.CREDIT_CARD;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
