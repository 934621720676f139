/*
 * Reads chat summaries from a Room database as observable lists. Each query takes the newest
 * customermessage row per zmc, pairs it with the Shop that has the same zmc, and returns
 * CustomerChat or CustomerRating objects. A first cursor pass collects the distinct zmc keys, a
 * second lookup fills those keys with Shop rows, and a second pass over the cursor builds the
 * results. The whole read runs in one transaction, and LiveData runs it again whenever the Shop or
 * customermessage table changes. Message timestamps pass through the shared converter instance to
 * become Date values.
 */
package app.valvovel.android.room.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.valvovel.android.room.ZTypeConverters;
import app.valvovel.android.room.models.CustomerChat;
import app.valvovel.android.room.models.CustomerMessage;
import app.valvovel.android.room.models.CustomerRating;
import app.valvovel.android.room.models.Shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ChatsDao_Impl implements ChatsDao {
  private final RoomDatabase database;

  /**
   * One converter instance serves every row this DAO maps.
   */
  private final ZTypeConverters zTypeConverters = new ZTypeConverters();

  public ChatsDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  @Override
  public LiveData<List<CustomerChat>> getChats() {
    // Groups messages by zmc. Because MAX is the only aggregate, SQLite takes the other columns
    // from the row with the largest timestamp, so each group yields its latest message, and groups
    // are sorted newest first. The extra MAX(timestamp) column is not read by the mapping below.
    final String _sql = "SELECT *, MAX(timestamp) FROM customermessage GROUP BY zmc ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the callable again whenever either listed table changes, and true asks for
    // it to run inside a transaction. Shop is listed because the result embeds Shop rows.
    return database.getInvalidationTracker().createLiveData(new String[] {"Shop","customermessage"}, true, new Callable<List<CustomerChat>>() {
      @Override
      public List<CustomerChat> call() throws Exception {
        // The message query and the Shop lookup share this transaction, so both see the same
        // database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // Each lookup throws if the column is missing from the result, so a renamed column
            // fails here rather than mapping the wrong data.
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "from_me");
            final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_review");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // First pass: every zmc goes in as a key with a null value, and duplicates collapse,
            // so each shop is fetched once. For rows with zmc a, b, a, the map holds {a, b}.
            final androidx.collection.ArrayMap<String, Shop> _collectionShop = new androidx.collection.ArrayMap<String, Shop>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfZmc);
              _collectionShop.put(_tmpKey, null);
            }
            // Rewinds to before the first row, so the second pass starts at row 0 again.
            _cursor.moveToPosition(-1);
            // Replaces the null values with Shop objects; keys with no matching Shop keep null.
            __fetchRelationshipShopAsappValvovelAndroidRoomModelsShop(_collectionShop);
            final List<CustomerChat> _result = new ArrayList<CustomerChat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CustomerMessage _item;
              // A row where all six columns are NULL maps to a null message instead of an object
              // with empty fields.
              if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfZmc) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfFromMe) && _cursor.isNull(_cursorIndexOfIsReview) && _cursor.isNull(_cursorIndexOfTimestamp)) {
                _item = null;
              } else {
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
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final boolean _tmpFrom_me;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                // Stored integers become booleans by a non-zero test: 1 gives true and 0 gives
                // false.
                _tmpFrom_me = _tmp != 0;
                final boolean _tmpIs_review;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
                _tmpIs_review = _tmp_1 != 0;
                final Long _tmpTmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmpTmpTimestamp = null;
                } else {
                  _tmpTmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                final Date _tmpTimestamp;
                // The converter receives null when the column is NULL, and its result becomes the
                // message Date.
                _tmpTimestamp = zTypeConverters.fromTimestamp(_tmpTmpTimestamp);
                _item = new CustomerMessage(_tmpMessageId,_tmpZmc,_tmpValue,_tmpFrom_me,_tmpIs_review,_tmpTimestamp);
              }
              final Shop _tmpShopAsappValvovelAndroidRoomModelsShop;
              final String _tmpKey_1;
              // The shop is found by this row's zmc; if no Shop row has that zmc, the chat gets a
              // null shop.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfZmc);
              _tmpShopAsappValvovelAndroidRoomModelsShop = _collectionShop.get(_tmpKey_1);
              CustomerChat _item_1;
              _item_1 = new CustomerChat(_item,_tmpShopAsappValvovelAndroidRoomModelsShop);
              _result.add(_item_1);
            }
            // Marking success before returning lets endTransaction commit; without it, the
            // transaction would be rolled back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the transaction ends, because the finally blocks run from
            // the inner one out.
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The statement is reused on every new run, so it goes back to the pool only when this
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CustomerRating>> getRatings() {
    // Unlike getChats, is_review = 1 filters rows before grouping. Each zmc therefore yields its
    // latest review message, and zmc values with no review are left out.
    final String _sql = "SELECT *, MAX(timestamp) FROM customermessage WHERE is_review = 1 GROUP BY zmc ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"Shop","customermessage"}, true, new Callable<List<CustomerRating>>() {
      @Override
      public List<CustomerRating> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "from_me");
            final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_review");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final androidx.collection.ArrayMap<String, Shop> _collectionShop = new androidx.collection.ArrayMap<String, Shop>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfZmc);
              _collectionShop.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipShopAsappValvovelAndroidRoomModelsShop(_collectionShop);
            // From here the mapping matches getChats, except that each message and shop pair
            // becomes a CustomerRating.
            final List<CustomerRating> _result = new ArrayList<CustomerRating>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CustomerMessage _item;
              if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfZmc) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfFromMe) && _cursor.isNull(_cursorIndexOfIsReview) && _cursor.isNull(_cursorIndexOfTimestamp)) {
                _item = null;
              } else {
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
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final boolean _tmpFrom_me;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                _tmpFrom_me = _tmp != 0;
                final boolean _tmpIs_review;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
                _tmpIs_review = _tmp_1 != 0;
                final Long _tmpTmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmpTmpTimestamp = null;
                } else {
                  _tmpTmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                final Date _tmpTimestamp;
                _tmpTimestamp = zTypeConverters.fromTimestamp(_tmpTmpTimestamp);
                _item = new CustomerMessage(_tmpMessageId,_tmpZmc,_tmpValue,_tmpFrom_me,_tmpIs_review,_tmpTimestamp);
              }
              final Shop _tmpShopAsappValvovelAndroidRoomModelsShop;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfZmc);
              _tmpShopAsappValvovelAndroidRoomModelsShop = _collectionShop.get(_tmpKey_1);
              CustomerRating _item_1;
              _item_1 = new CustomerRating(_item,_tmpShopAsappValvovelAndroidRoomModelsShop);
              _result.add(_item_1);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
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

  /**
   * Fills the given map in place. Keys are zmc values; each key with a matching Shop row gets that
   * Shop as its value, and the other keys keep their current value. Callers pass keys with null
   * values, so missing shops read back as null.
   */
  private void __fetchRelationshipShopAsappValvovelAndroidRoomModelsShop(
      final ArrayMap<String, Shop> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than one statement's bind limit allows, they are split into
    // batches, and each batch recurses into this method. With a limit of 999 and 2,003 keys,
    // batches of 999, 999 and 5 keys run, and each batch's results are copied back into the full
    // map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, Shop> _tmpInnerMap = new ArrayMap<String, Shop>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipShopAsappValvovelAndroidRoomModelsShop(_tmpInnerMap);
          // putAll overwrites the batch's null placeholders in _map with the Shops found; keys
          // that were not found stay null.
          _map.putAll((Map<String, Shop>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Shop>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partial batch; skipping it would leave those keys without shops.
      if (_tmpIndex > 0) {
        __fetchRelationshipShopAsappValvovelAndroidRoomModelsShop(_tmpInnerMap);
        _map.putAll((Map<String, Shop>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `zmc`,`name`,`area`,`place`,`category`,`iconRemoteURL`,`iconLocalURL` FROM `Shop` WHERE `zmc` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, so three keys give IN (?,?,?), and _argCount matches the placeholders
    // bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key set order, starting at index 1. A null key is bound as NULL, which an SQL
    // IN test never matches, so that key stays without a shop.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own; callers run this inside the transaction of their query.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zmc");
      // Without a zmc column, rows cannot be matched to keys, so the map is left as it is.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zmc");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIconRemoteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRemoteURL");
      final int _cursorIndexOfIconLocalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconLocalURL");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows for requested keys are stored, so a batch never adds keys outside its own set.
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
          // Replaces the placeholder for this key; if several rows share a zmc, the last one read
          // wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
