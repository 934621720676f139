package app.valvovel.android.room.daos;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.valvovel.android.room.ZTypeConverters;
import app.valvovel.android.room.models.Receipt;
import app.valvovel.android.room.models.Shop;
import app.valvovel.android.room.models.ShopReceipt;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopReceiptsDao_Impl implements ShopReceiptsDao {
  private final RoomDatabase __db;

  private final ZTypeConverters __zTypeConverters = new ZTypeConverters();

  public ShopReceiptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public ShopReceipt getBillById(final String billId) {
    final String _sql = "SELECT * FROM bills WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (billId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfZrc = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
        final HashMap<String, Shop> _collectionShop = new HashMap<String, Shop>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfZmc);
          _collectionShop.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipshopDataAsappValvovelAndroidRoomModelsShop(_collectionShop);
        final ShopReceipt _result;
        if(_cursor.moveToFirst()) {
          final Receipt _tmpBill;
          if (! (_cursor.isNull(_cursorIndexOfZrc) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfZmc) && _cursor.isNull(_cursorIndexOfIsHidden))) {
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
            _tmpBill = new Receipt(_tmpZrc,_tmpDate,_tmpZmc,_tmpIsHidden);
          }  else  {
            _tmpBill = null;
          }
          Shop _tmpShop = null;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfZmc);
          _tmpShop = _collectionShop.get(_tmpKey_1);
          _result = new ShopReceipt(_tmpBill,_tmpShop);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ShopReceipt>> getListOfBillData() {
    final String _sql = "SELECT * FROM bills order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"shopData","bills"}, true, new Callable<List<ShopReceipt>>() {
      @Override
      public List<ShopReceipt> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfZrc = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
            final HashMap<String, Shop> _collectionShop = new HashMap<String, Shop>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfZmc);
              _collectionShop.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipshopDataAsappValvovelAndroidRoomModelsShop(_collectionShop);
            final List<ShopReceipt> _result = new ArrayList<ShopReceipt>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ShopReceipt _item;
              final Receipt _tmpBill;
              if (! (_cursor.isNull(_cursorIndexOfZrc) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfZmc) && _cursor.isNull(_cursorIndexOfIsHidden))) {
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
                _tmpBill = new Receipt(_tmpZrc,_tmpDate,_tmpZmc,_tmpIsHidden);
              }  else  {
                _tmpBill = null;
              }
              Shop _tmpShop = null;
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfZmc);
              _tmpShop = _collectionShop.get(_tmpKey_1);
              _item = new ShopReceipt(_tmpBill,_tmpShop);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipshopDataAsappValvovelAndroidRoomModelsShop(
      final HashMap<String, Shop> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<String, Shop> _tmpInnerMap = new HashMap<String, Shop>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for(String _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, null);
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipshopDataAsappValvovelAndroidRoomModelsShop(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new HashMap<String, Shop>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipshopDataAsappValvovelAndroidRoomModelsShop(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `merchantCode`,`name`,`area`,`place`,`category`,`iconRemoteURL`,`localUrl` FROM `shopData` WHERE `merchantCode` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "merchantCode");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZmc = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfArea = 2;
      final int _cursorIndexOfPlace = 3;
      final int _cursorIndexOfCategory = 4;
      final int _cursorIndexOfIconRemoteURL = 5;
      final int _cursorIndexOfIconLocalURL = 6;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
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
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
