/*
 * Implements a Room database at schema version 1. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates or drops the CGDataImageInfo table and records the identity hash. Its onOpen
 * stores the database and starts invalidation tracking before any registered callbacks run.
 * createInvalidationTracker watches that one table, clearAllTables empties it inside a transaction
 * off the main thread, and imageInfoDao hands out a single lazily built DAO that all callers
 * share.
 */
package com.lanrotro.elcloudgallery.CGCacheManager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The database class Room.databaseBuilder loads by name: one table, CGDataImageInfo, keyed by theme,
 * category, subcategory and serialNo.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CGImageDatabase_Impl extends CGImageDatabase {
  // Stored in room_master_table on create and given to RoomOpenHelper as both the identity and the
  // legacy hash it compares an existing file against.
  private static final String IDENTITY_HASH = "cg_data_image_info_v1";

  private volatile CGDataImageInfoDao _cGDataImageInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CGDataImageInfo` (`theme` INTEGER NOT NULL, `category` INTEGER NOT NULL, `subcategory` INTEGER NOT NULL, `serialNo` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `version` INTEGER NOT NULL, `image` TEXT, `imageSourceID` INTEGER, PRIMARY KEY(`theme`, `category`, `subcategory`, `serialNo`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CGDataImageInfo`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before tracking starts, so callbacks' onOpen already see an initialized
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "CGDataImageInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CGDataImageInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CGDataImageInfoDao imageInfoDao() {
    // Double-checked lazy init: the volatile field lets the fast path skip the lock, and the
    // recheck under it keeps two threads from building two DAOs.
    if (_cGDataImageInfoDao != null) {
      return _cGDataImageInfoDao;
    }
    synchronized (this) {
      if (_cGDataImageInfoDao == null) {
        _cGDataImageInfoDao = new CGDataImageInfoDao_Impl(this);
      }
      return _cGDataImageInfoDao;
    }
  }
}
