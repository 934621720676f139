package app.valvovel.android.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import app.valvovel.android.room.daos.ChatsDao;
import app.valvovel.android.room.daos.ChatsDao_Impl;
import app.valvovel.android.room.daos.MessagesDao;
import app.valvovel.android.room.daos.MessagesDao_Impl;
import app.valvovel.android.room.daos.ReceiptsDao;
import app.valvovel.android.room.daos.ReceiptsDao_Impl;
import app.valvovel.android.room.daos.ShopReceiptsDao;
import app.valvovel.android.room.daos.ShopReceiptsDao_Impl;
import app.valvovel.android.room.daos.ShopsDao;
import app.valvovel.android.room.daos.ShopsDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile ShopsDao _shopsDao;

  private volatile ReceiptsDao _receiptsDao;

  private volatile ShopReceiptsDao _shopReceiptsDao;

  private volatile ChatsDao _chatsDao;

  private volatile MessagesDao _messagesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shopData` (`merchantCode` TEXT NOT NULL, `name` TEXT NOT NULL, `area` TEXT NOT NULL, `place` TEXT NOT NULL, `category` TEXT NOT NULL, `iconRemoteURL` TEXT, `localUrl` TEXT, PRIMARY KEY(`merchantCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bills` (`uid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `zmc` TEXT NOT NULL, `isHidden` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zMessagesData` (`messageId` TEXT NOT NULL, `zmc` TEXT NOT NULL, `message` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `isReview` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `billId` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE VIEW `customermessage` AS SELECT messageId, zmc, message AS value, fromMe AS from_me, isReview AS is_review, timestamp FROM zMessagesData");
        _db.execSQL("CREATE VIEW `Shop` AS SELECT merchantCode AS zmc, name, area, place, category, iconRemoteURL, localUrl AS iconLocalURL FROM shopData");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '864c04fe152e28bba72dd4ad197e07f2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `shopData`");
        _db.execSQL("DROP TABLE IF EXISTS `bills`");
        _db.execSQL("DROP TABLE IF EXISTS `zMessagesData`");
        _db.execSQL("DROP VIEW IF EXISTS `customermessage`");
        _db.execSQL("DROP VIEW IF EXISTS `Shop`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsShopData = new HashMap<String, TableInfo.Column>(7);
        _columnsShopData.put("merchantCode", new TableInfo.Column("merchantCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopData.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopData.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopData.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopData.put("iconRemoteURL", new TableInfo.Column("iconRemoteURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopData.put("localUrl", new TableInfo.Column("localUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopData = new TableInfo("shopData", _columnsShopData, _foreignKeysShopData, _indicesShopData);
        final TableInfo _existingShopData = TableInfo.read(_db, "shopData");
        if (! _infoShopData.equals(_existingShopData)) {
          return new RoomOpenHelper.ValidationResult(false, "shopData(app.valvovel.android.room.models.Shop).\n"
                  + " Expected:\n" + _infoShopData + "\n"
                  + " Found:\n" + _existingShopData);
        }
        final HashMap<String, TableInfo.Column> _columnsBills = new HashMap<String, TableInfo.Column>(4);
        _columnsBills.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBills.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBills.put("zmc", new TableInfo.Column("zmc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBills.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBills = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBills = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBills = new TableInfo("bills", _columnsBills, _foreignKeysBills, _indicesBills);
        final TableInfo _existingBills = TableInfo.read(_db, "bills");
        if (! _infoBills.equals(_existingBills)) {
          return new RoomOpenHelper.ValidationResult(false, "bills(app.valvovel.android.room.models.Receipt).\n"
                  + " Expected:\n" + _infoBills + "\n"
                  + " Found:\n" + _existingBills);
        }
        final HashMap<String, TableInfo.Column> _columnsZMessagesData = new HashMap<String, TableInfo.Column>(7);
        _columnsZMessagesData.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZMessagesData.put("zmc", new TableInfo.Column("zmc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZMessagesData.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZMessagesData.put("fromMe", new TableInfo.Column("fromMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZMessagesData.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZMessagesData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZMessagesData.put("billId", new TableInfo.Column("billId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZMessagesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZMessagesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZMessagesData = new TableInfo("zMessagesData", _columnsZMessagesData, _foreignKeysZMessagesData, _indicesZMessagesData);
        final TableInfo _existingZMessagesData = TableInfo.read(_db, "zMessagesData");
        if (! _infoZMessagesData.equals(_existingZMessagesData)) {
          return new RoomOpenHelper.ValidationResult(false, "zMessagesData(app.valvovel.android.room.models.CustomerMessage).\n"
                  + " Expected:\n" + _infoZMessagesData + "\n"
                  + " Found:\n" + _existingZMessagesData);
        }
        final ViewInfo _infoCustomermessage = new ViewInfo("customermessage", "CREATE VIEW `customermessage` AS SELECT messageId, zmc, message AS value, fromMe AS from_me, isReview AS is_review, timestamp FROM zMessagesData");
        final ViewInfo _existingCustomermessage = ViewInfo.read(_db, "customermessage");
        if (! _infoCustomermessage.equals(_existingCustomermessage)) {
          return new RoomOpenHelper.ValidationResult(false, "customermessage(app.valvovel.android.room.models.CustomerMessageView).\n"
                  + " Expected:\n" + _infoCustomermessage + "\n"
                  + " Found:\n" + _existingCustomermessage);
        }
        final ViewInfo _infoShop = new ViewInfo("Shop", "CREATE VIEW `Shop` AS SELECT merchantCode AS zmc, name, area, place, category, iconRemoteURL, localUrl AS iconLocalURL FROM shopData");
        final ViewInfo _existingShop = ViewInfo.read(_db, "Shop");
        if (! _infoShop.equals(_existingShop)) {
          return new RoomOpenHelper.ValidationResult(false, "Shop(app.valvovel.android.room.models.ShopView).\n"
                  + " Expected:\n" + _infoShop + "\n"
                  + " Found:\n" + _existingShop);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "864c04fe152e28bba72dd4ad197e07f2", "5837e4551fc01b1ba182f5ce6a761d99");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("zMessagesData");
    _viewTables.put("customermessage", _tables);
    HashSet<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("shopData");
    _viewTables.put("shop", _tables_1);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shopData","bills","zMessagesData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shopData`");
      _db.execSQL("DELETE FROM `bills`");
      _db.execSQL("DELETE FROM `zMessagesData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShopsDao.class, ShopsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptsDao.class, ReceiptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShopReceiptsDao.class, ShopReceiptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatsDao.class, ChatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagesDao.class, MessagesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ShopsDao shopsDao() {
    if (_shopsDao != null) {
      return _shopsDao;
    } else {
      synchronized(this) {
        if(_shopsDao == null) {
          _shopsDao = new ShopsDao_Impl(this);
        }
        return _shopsDao;
      }
    }
  }

  @Override
  public ReceiptsDao receiptsDao() {
    if (_receiptsDao != null) {
      return _receiptsDao;
    } else {
      synchronized(this) {
        if(_receiptsDao == null) {
          _receiptsDao = new ReceiptsDao_Impl(this);
        }
        return _receiptsDao;
      }
    }
  }

  @Override
  public ShopReceiptsDao shopReceiptsDao() {
    if (_shopReceiptsDao != null) {
      return _shopReceiptsDao;
    } else {
      synchronized(this) {
        if(_shopReceiptsDao == null) {
          _shopReceiptsDao = new ShopReceiptsDao_Impl(this);
        }
        return _shopReceiptsDao;
      }
    }
  }

  @Override
  public ChatsDao chatsDao() {
    if (_chatsDao != null) {
      return _chatsDao;
    } else {
      synchronized(this) {
        if(_chatsDao == null) {
          _chatsDao = new ChatsDao_Impl(this);
        }
        return _chatsDao;
      }
    }
  }

  @Override
  public MessagesDao messagesDao() {
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }
}
