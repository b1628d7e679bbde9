/*
 * Implements the image-info DAO on top of a Room database. Three statement adapters, built once in
 * the constructor and reused on every call, write rows matched on theme, category, subcategory and
 * serialNo. Two queries read those rows back. Each write method runs its adapter inside its own
 * transaction through Room's coroutine support, so a multi-row insert or update either commits
 * completely or rolls back. Each read binds its key values into a pooled query and maps every
 * column of each row into a CGDataImageInfo. It then closes the cursor and releases the query in a
 * finally block.
 */
package com.lanrotro.elcloudgallery.CGCacheManager;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class that handles the DAO queries for the CGDataImageInfo table.
 */

@SuppressWarnings({"unchecked", "deprecation"})
public final class CGDataImageInfoDao_Impl implements CGDataImageInfoDao {
  // Database that every adapter and query runs against; the adapters are bound to this same
  // instance when they are created.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts with an existing unique key replaces that row
  // instead of failing the insert.
  private final EntityInsertionAdapter<CGDataImageInfo> __insertionAdapterOfCGDataImageInfo;

  // Deletes by matching only the four key columns; the object's fileType, version, image and
  // imageSourceID are not used.
  private final EntityDeletionOrUpdateAdapter<CGDataImageInfo> __deletionAdapterOfCGDataImageInfo;

  // Uses UPDATE OR ABORT, so a constraint violation aborts the statement, and the exception leaves
  // the enclosing transaction to roll back.
  private final EntityDeletionOrUpdateAdapter<CGDataImageInfo> __updateAdapterOfCGDataImageInfo;

  public CGDataImageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCGDataImageInfo = new EntityInsertionAdapter<CGDataImageInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CGDataImageInfo` (`theme`,`category`,`subcategory`,`serialNo`,`fileType`,`version`,`image`,`imageSourceID`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CGDataImageInfo value) {
        stmt.bindLong(1, value.getTheme());
        stmt.bindLong(2, value.getCategory());
        stmt.bindLong(3, value.getSubcategory());
        stmt.bindLong(4, value.getSerialNo());
        stmt.bindLong(5, value.getFileType());
        stmt.bindLong(6, value.getVersion());
        // image may be null, and a null is stored as SQL NULL rather than being converted to some
        // string.
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        // imageSourceID is a boxed Integer, so null is bound explicitly; passing it to bindLong
        // would unbox it and throw a NullPointerException.
        if (value.getImageSourceID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getImageSourceID());
        }
      }
    };
    this.__deletionAdapterOfCGDataImageInfo = new EntityDeletionOrUpdateAdapter<CGDataImageInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CGDataImageInfo` WHERE `theme` = ? AND `category` = ? AND `subcategory` = ? AND `serialNo` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CGDataImageInfo value) {
        stmt.bindLong(1, value.getTheme());
        stmt.bindLong(2, value.getCategory());
        stmt.bindLong(3, value.getSubcategory());
        stmt.bindLong(4, value.getSerialNo());
      }
    };
    this.__updateAdapterOfCGDataImageInfo = new EntityDeletionOrUpdateAdapter<CGDataImageInfo>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `CGDataImageInfo` SET `theme` = ?,`category` = ?,`subcategory` = ?,`serialNo` = ?,`fileType` = ?,`version` = ?,`image` = ?,`imageSourceID` = ? WHERE `theme` = ? AND `category` = ? AND `subcategory` = ? AND `serialNo` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CGDataImageInfo value) {
        stmt.bindLong(1, value.getTheme());
        stmt.bindLong(2, value.getCategory());
        stmt.bindLong(3, value.getSubcategory());
        stmt.bindLong(4, value.getSerialNo());
        stmt.bindLong(5, value.getFileType());
        stmt.bindLong(6, value.getVersion());
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getImageSourceID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getImageSourceID());
        }
        // Parameters 9 to 12 take the key from the same object. For example, an object with key
        // (1,2,3,4) updates only the stored row (1,2,3,4), and changes nothing if that row is
        // absent.
        stmt.bindLong(9, value.getTheme());
        stmt.bindLong(10, value.getCategory());
        stmt.bindLong(11, value.getSubcategory());
        stmt.bindLong(12, value.getSerialNo());
      }
    };
  }

  @Override
  public Object insert(final CGDataImageInfo[] imageInfo, Continuation<? super Unit> $completion) {
    // The second argument requests a transaction; the returned Object is the suspend-function
    // result that completes $completion once the callable has run.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction spans the whole array, so if any element fails, none are kept.
        // setTransactionSuccessful is reached only when every insert succeeds, and endTransaction
        // in finally then commits, or rolls back otherwise.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCGDataImageInfo.insert(imageInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final CGDataImageInfo imageInfo, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes at most the rows matching this one key; if nothing matches, zero rows change
          // and no error is raised.
          __deletionAdapterOfCGDataImageInfo.handle(imageInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CGDataImageInfo[] imageInfo, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update statement once per array element, all inside the single transaction
          // opened above.
          __updateAdapterOfCGDataImageInfo.handleMultiple(imageInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object imageInfo(final int theme, final int category, final int subcategory,
      final int serialNo, Continuation<? super CGDataImageInfo> $completion) {
    final String _sql = "SELECT * FROM CGDataImageInfo WHERE theme = ? AND category = ? AND subcategory = ? AND serialNo = ?";
    // Takes a pooled query sized for the four bound arguments; it must be released, which the
    // finally block below does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, theme);
    _argIndex = 2;
    _statement.bindLong(_argIndex, category);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subcategory);
    _argIndex = 4;
    _statement.bindLong(_argIndex, serialNo);
    // Created so that cancelling the calling coroutine can signal the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CGDataImageInfo>() {
      @Override
      public CGDataImageInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if SELECT * does not return a column, so a table missing
          // one of these columns fails here rather than reading a wrong index.
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSourceID");
          final CGDataImageInfo _result;
          // Only the first row is mapped; when no row matches, the method returns null, and any
          // further rows are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpTheme;
            _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final int _tmpSubcategory;
            _tmpSubcategory = _cursor.getInt(_cursorIndexOfSubcategory);
            final int _tmpSerialNo;
            _tmpSerialNo = _cursor.getInt(_cursorIndexOfSerialNo);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpImage;
            // Checking isNull first keeps a stored NULL as a Java null instead of relying on what
            // getString returns for NULL.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Integer _tmpImageSourceID;
            // The isNull check maps NULL to a null Integer, so it cannot be confused with whatever
            // number getInt would return for a NULL cell.
            if (_cursor.isNull(_cursorIndexOfImageSourceID)) {
              _tmpImageSourceID = null;
            } else {
              _tmpImageSourceID = _cursor.getInt(_cursorIndexOfImageSourceID);
            }
            _result = new CGDataImageInfo(_tmpTheme,_tmpCategory,_tmpSubcategory,_tmpSerialNo,_tmpFileType,_tmpVersion,_tmpImage,_tmpImageSourceID);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement returns the query to the pool; this
          // runs even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object imageInfoList(final int theme, final int category, final int subcategory,
      Continuation<? super List<CGDataImageInfo>> $completion) {
    // Leaves serialNo unbound, so every serial number under the three values matches. For example,
    // (1,2,3) returns rows (1,2,3,0), (1,2,3,7) and so on.
    final String _sql = "SELECT * FROM CGDataImageInfo WHERE theme = ? AND category = ? AND subcategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, theme);
    _argIndex = 2;
    _statement.bindLong(_argIndex, category);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subcategory);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CGDataImageInfo>>() {
      @Override
      public List<CGDataImageInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSourceID");
          // Presized to the row count; when no rows match, an empty list is returned, never null.
          final List<CGDataImageInfo> _result = new ArrayList<CGDataImageInfo>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once; without ORDER BY, the
          // list order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final CGDataImageInfo _item;
            final int _tmpTheme;
            _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final int _tmpSubcategory;
            _tmpSubcategory = _cursor.getInt(_cursorIndexOfSubcategory);
            final int _tmpSerialNo;
            _tmpSerialNo = _cursor.getInt(_cursorIndexOfSerialNo);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Integer _tmpImageSourceID;
            if (_cursor.isNull(_cursorIndexOfImageSourceID)) {
              _tmpImageSourceID = null;
            } else {
              _tmpImageSourceID = _cursor.getInt(_cursorIndexOfImageSourceID);
            }
            _item = new CGDataImageInfo(_tmpTheme,_tmpCategory,_tmpSubcategory,_tmpSerialNo,_tmpFileType,_tmpVersion,_tmpImage,_tmpImageSourceID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to int, Integer or String without a
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
