package app.valvovel.android.room.daos;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.valvovel.android.room.ZTypeConverters;
import app.valvovel.android.room.models.CustomerMessage;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesDao_Impl implements MessagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerMessage> __insertionAdapterOfCustomerMessage;

  private final ZTypeConverters __zTypeConverters = new ZTypeConverters();

  private final EntityDeletionOrUpdateAdapter<CustomerMessage> __deletionAdapterOfCustomerMessage;

  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerMessage = new EntityInsertionAdapter<CustomerMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `zMessagesData` (`messageId`,`zmc`,`message`,`fromMe`,`isReview`,`timestamp`,`billId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerMessage value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getZmc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZmc());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        final int _tmp = value.getFromMe() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isReview() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final Long _tmp_2 = __zTypeConverters.dateToTimestamp(value.getTimestamp());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.getBillId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBillId());
        }
      }
    };
    this.__deletionAdapterOfCustomerMessage = new EntityDeletionOrUpdateAdapter<CustomerMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `zMessagesData` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerMessage value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
      }
    };
  }

  @Override
  public void insertAll(final CustomerMessage... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CustomerMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCustomerMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomerMessage> getAll() {
    final String _sql = "SELECT * FROM zMessagesData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "billId");
      final List<CustomerMessage> _result = new ArrayList<CustomerMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomerMessage _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpZmc;
        if (_cursor.isNull(_cursorIndexOfZmc)) {
          _tmpZmc = null;
        } else {
          _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final boolean _tmpFromMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
        _tmpFromMe = _tmp != 0;
        final boolean _tmpIsReview;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
        _tmpIsReview = _tmp_1 != 0;
        final Date _tmpTimestamp;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __zTypeConverters.fromTimestamp(_tmp_2);
        _item = new CustomerMessage(_tmpMessageId,_tmpZmc,_tmpMessage,_tmpFromMe,_tmpIsReview,_tmpTimestamp);
        final String _tmpBillId;
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _tmpBillId = null;
        } else {
          _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
        }
        _item.setBillId(_tmpBillId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CustomerMessage>> getMessages(final String zmc) {
    final String _sql = "SELECT * FROM zMessagesData WHERE zmc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zmc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zmc);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"zMessagesData"}, false, new Callable<List<CustomerMessage>>() {
      @Override
      public List<CustomerMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
          final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "billId");
          final List<CustomerMessage> _result = new ArrayList<CustomerMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomerMessage _item;
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpZmc;
            if (_cursor.isNull(_cursorIndexOfZmc)) {
              _tmpZmc = null;
            } else {
              _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final boolean _tmpFromMe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFromMe);
            _tmpFromMe = _tmp != 0;
            final boolean _tmpIsReview;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
            _tmpIsReview = _tmp_1 != 0;
            final Date _tmpTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = __zTypeConverters.fromTimestamp(_tmp_2);
            _item = new CustomerMessage(_tmpMessageId,_tmpZmc,_tmpMessage,_tmpFromMe,_tmpIsReview,_tmpTimestamp);
            final String _tmpBillId;
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _tmpBillId = null;
            } else {
              _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
            }
            _item.setBillId(_tmpBillId);
            _result.add(_item);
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
  public List<CustomerMessage> getBillRatingMessage(final String billId) {
    final String _sql = "SELECT * FROM zMessagesData WHERE billId = ? AND isReview = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (billId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "billId");
      final List<CustomerMessage> _result = new ArrayList<CustomerMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomerMessage _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpZmc;
        if (_cursor.isNull(_cursorIndexOfZmc)) {
          _tmpZmc = null;
        } else {
          _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final boolean _tmpFromMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
        _tmpFromMe = _tmp != 0;
        final boolean _tmpIsReview;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
        _tmpIsReview = _tmp_1 != 0;
        final Date _tmpTimestamp;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __zTypeConverters.fromTimestamp(_tmp_2);
        _item = new CustomerMessage(_tmpMessageId,_tmpZmc,_tmpMessage,_tmpFromMe,_tmpIsReview,_tmpTimestamp);
        final String _tmpBillId;
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _tmpBillId = null;
        } else {
          _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
        }
        _item.setBillId(_tmpBillId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CustomerMessage lastMessage() {
    final String _sql = "SELECT * FROM zMessagesData ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "billId");
      final CustomerMessage _result;
      if(_cursor.moveToFirst()) {
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpZmc;
        if (_cursor.isNull(_cursorIndexOfZmc)) {
          _tmpZmc = null;
        } else {
          _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final boolean _tmpFromMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
        _tmpFromMe = _tmp != 0;
        final boolean _tmpIsReview;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
        _tmpIsReview = _tmp_1 != 0;
        final Date _tmpTimestamp;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __zTypeConverters.fromTimestamp(_tmp_2);
        _result = new CustomerMessage(_tmpMessageId,_tmpZmc,_tmpMessage,_tmpFromMe,_tmpIsReview,_tmpTimestamp);
        final String _tmpBillId;
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _tmpBillId = null;
        } else {
          _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
        }
        _result.setBillId(_tmpBillId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
