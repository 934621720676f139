package app.valvovel.android.room.daos;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.valvovel.android.room.ZTypeConverters;
import app.valvovel.android.room.models.Receipt;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptsDao_Impl implements ReceiptsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Receipt> __insertionAdapterOfReceipt;

  private final ZTypeConverters __zTypeConverters = new ZTypeConverters();

  private final EntityDeletionOrUpdateAdapter<Receipt> __deletionAdapterOfReceipt;

  public ReceiptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `bills` (`uid`,`timestamp`,`zmc`,`isHidden`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getZrc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZrc());
        }
        final Long _tmp = __zTypeConverters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getZmc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZmc());
        }
        final int _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bills` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getZrc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZrc());
        }
      }
    };
  }

  @Override
  public Object insertAll(final Receipt[] bills, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReceipt.insert(bills);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Receipt bill, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfReceipt.handle(bill);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Receipt>> getAll() {
    final String _sql = "SELECT * FROM bills where isHidden != 1 order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bills"}, false, new Callable<List<Receipt>>() {
      @Override
      public List<Receipt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZrc = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Receipt _item;
            final String _tmpZrc;
            if (_cursor.isNull(_cursorIndexOfZrc)) {
              _tmpZrc = null;
            } else {
              _tmpZrc = _cursor.getString(_cursorIndexOfZrc);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __zTypeConverters.fromTimestamp(_tmp);
            final String _tmpZmc;
            if (_cursor.isNull(_cursorIndexOfZmc)) {
              _tmpZmc = null;
            } else {
              _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
            }
            final boolean _tmpIsHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_1 != 0;
            _item = new Receipt(_tmpZrc,_tmpDate,_tmpZmc,_tmpIsHidden);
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
  public List<Receipt> loadAllByIds(final long[] userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM bills WHERE uid IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZrc = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _item_1;
        final String _tmpZrc;
        if (_cursor.isNull(_cursorIndexOfZrc)) {
          _tmpZrc = null;
        } else {
          _tmpZrc = _cursor.getString(_cursorIndexOfZrc);
        }
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __zTypeConverters.fromTimestamp(_tmp);
        final String _tmpZmc;
        if (_cursor.isNull(_cursorIndexOfZmc)) {
          _tmpZmc = null;
        } else {
          _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
        }
        final boolean _tmpIsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_1 != 0;
        _item_1 = new Receipt(_tmpZrc,_tmpDate,_tmpZmc,_tmpIsHidden);
        _result.add(_item_1);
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
