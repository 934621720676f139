package app.valvovel.android.room.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.valvovel.android.room.models.Shop;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopsDao_Impl implements ShopsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Shop> __insertionAdapterOfShop;

  private final EntityDeletionOrUpdateAdapter<Shop> __deletionAdapterOfShop;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalUrl;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByZMC;

  public ShopsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShop = new EntityInsertionAdapter<Shop>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shopData` (`merchantCode`,`name`,`area`,`place`,`category`,`iconRemoteURL`,`localUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shop value) {
        if (value.getZmc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZmc());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getArea() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArea());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlace());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getIconRemoteURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconRemoteURL());
        }
        if (value.getIconLocalURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIconLocalURL());
        }
      }
    };
    this.__deletionAdapterOfShop = new EntityDeletionOrUpdateAdapter<Shop>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `shopData` WHERE `merchantCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shop value) {
        if (value.getZmc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZmc());
        }
      }
    };
    this.__preparedStmtOfUpdateLocalUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE shopData SET localUrl = ? where merchantCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZMC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shopData WHERE merchantCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Shop... shops) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShop.insert(shops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Shop shop, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShop.handle(shop);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateLocalUrl(final long zmc, final String localUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalUrl.acquire();
    int _argIndex = 1;
    if (localUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zmc);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalUrl.release(_stmt);
    }
  }

  @Override
  public Object deleteByZMC(final long zmc, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZMC.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, zmc);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByZMC.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Shop>> getAllShops() {
    final String _sql = "SELECT * FROM shopData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"shopData"}, false, new Callable<List<Shop>>() {
      @Override
      public List<Shop> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIconRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRemoteURL");
          final int _cursorIndexOfIconLocalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
          final List<Shop> _result = new ArrayList<Shop>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Shop _item;
            final String _tmpZmc;
            if (_cursor.isNull(_cursorIndexOfZmc)) {
              _tmpZmc = null;
            } else {
              _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpIconRemoteURL;
            if (_cursor.isNull(_cursorIndexOfIconRemoteURL)) {
              _tmpIconRemoteURL = null;
            } else {
              _tmpIconRemoteURL = _cursor.getString(_cursorIndexOfIconRemoteURL);
            }
            final String _tmpIconLocalURL;
            if (_cursor.isNull(_cursorIndexOfIconLocalURL)) {
              _tmpIconLocalURL = null;
            } else {
              _tmpIconLocalURL = _cursor.getString(_cursorIndexOfIconLocalURL);
            }
            _item = new Shop(_tmpZmc,_tmpName,_tmpArea,_tmpPlace,_tmpCategory,_tmpIconRemoteURL,_tmpIconLocalURL);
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
  public int getAllShopsCount() {
    final String _sql = "SELECT count(merchantCode) FROM shopData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Shop> loadAllByIds(final long[] shopIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM shopData WHERE merchantCode IN (");
    final int _inputSize = shopIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : shopIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIconRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRemoteURL");
      final int _cursorIndexOfIconLocalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final List<Shop> _result = new ArrayList<Shop>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Shop _item_1;
        final String _tmpZmc;
        if (_cursor.isNull(_cursorIndexOfZmc)) {
          _tmpZmc = null;
        } else {
          _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpIconRemoteURL;
        if (_cursor.isNull(_cursorIndexOfIconRemoteURL)) {
          _tmpIconRemoteURL = null;
        } else {
          _tmpIconRemoteURL = _cursor.getString(_cursorIndexOfIconRemoteURL);
        }
        final String _tmpIconLocalURL;
        if (_cursor.isNull(_cursorIndexOfIconLocalURL)) {
          _tmpIconLocalURL = null;
        } else {
          _tmpIconLocalURL = _cursor.getString(_cursorIndexOfIconLocalURL);
        }
        _item_1 = new Shop(_tmpZmc,_tmpName,_tmpArea,_tmpPlace,_tmpCategory,_tmpIconRemoteURL,_tmpIconLocalURL);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getShopById(final String shopId, final Continuation<? super Shop> $completion) {
    final String _sql = "SELECT * FROM shopData WHERE merchantCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Shop>() {
      @Override
      public Shop call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIconRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRemoteURL");
          final int _cursorIndexOfIconLocalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
          final Shop _result;
          if(_cursor.moveToFirst()) {
            final String _tmpZmc;
            if (_cursor.isNull(_cursorIndexOfZmc)) {
              _tmpZmc = null;
            } else {
              _tmpZmc = _cursor.getString(_cursorIndexOfZmc);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpIconRemoteURL;
            if (_cursor.isNull(_cursorIndexOfIconRemoteURL)) {
              _tmpIconRemoteURL = null;
            } else {
              _tmpIconRemoteURL = _cursor.getString(_cursorIndexOfIconRemoteURL);
            }
            final String _tmpIconLocalURL;
            if (_cursor.isNull(_cursorIndexOfIconLocalURL)) {
              _tmpIconLocalURL = null;
            } else {
              _tmpIconLocalURL = _cursor.getString(_cursorIndexOfIconLocalURL);
            }
            _result = new Shop(_tmpZmc,_tmpName,_tmpArea,_tmpPlace,_tmpCategory,_tmpIconRemoteURL,_tmpIconLocalURL);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
