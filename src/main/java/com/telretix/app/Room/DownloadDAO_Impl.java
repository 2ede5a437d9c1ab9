/*
 * Carries out the DownloadDAO operations against a RoomDatabase. The constructor builds three
 * statement adapters and one shared delete-all statement once, and the write methods reuse them.
 * Each write runs inside a transaction that commits only if the statement returns without
 * throwing. Each read binds its single argument, runs the SQL through DBUtil.query and maps cursor
 * rows into DownloadModel objects by column index. In a finally block it closes the cursor and
 * returns the pooled query. Deletes and updates match rows on video_url alone.
 */
package com.telretix.app.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDAO_Impl implements DownloadDAO {
  // Supplies the connection and the transactions that every statement below runs in.
  private final RoomDatabase __db;

  // Built once per DAO instance and reused by every insertNewEntry call.
  private final EntityInsertionAdapter<DownloadModel> __insertionAdapterOfDownloadModel;

  // Binds only video_url, so a delete ignores every other field of the model passed in.
  private final EntityDeletionOrUpdateAdapter<DownloadModel> __deletionAdapterOfDownloadModel;

  private final EntityDeletionOrUpdateAdapter<DownloadModel> __updateAdapterOfDownloadModel;

  // Reused compiled statement for deleteAllFromTable; each acquire must be paired with a release
  // so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromTable;

  public DownloadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadModel = new EntityInsertionAdapter<DownloadModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: an insert that breaks a constraint throws and undoes this statement, and
        // insertNewEntry then rolls back its transaction.
        return "INSERT OR ABORT INTO `offline_table` (`download_id`,`video_url`,`location`,`file_name`,`title`,`status`,`download_title`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadModel value) {
        if (value.getDownloadId() == null) {
          stmt.bindNull(1);
        } else {
          // The Long is unboxed only after the null check, so a null id never throws here.
          stmt.bindLong(1, value.getDownloadId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoUrl());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getDownloadTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadTitle());
        }
      }
    };
    this.__deletionAdapterOfDownloadModel = new EntityDeletionOrUpdateAdapter<DownloadModel>(__db) {
      @Override
      public String createQuery() {
        // A null URL binds NULL, and `= NULL` matches nothing in SQL, so such a model deletes no
        // row.
        return "DELETE FROM `offline_table` WHERE `video_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadModel value) {
        if (value.getVideoUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoUrl());
        }
      }
    };
    this.__updateAdapterOfDownloadModel = new EntityDeletionOrUpdateAdapter<DownloadModel>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the model's own video_url, so this update rewrites the other six
        // columns but can never move a row to a new URL. That takes a delete followed by an
        // insert.
        return "UPDATE OR ABORT `offline_table` SET `download_id` = ?,`video_url` = ?,`location` = ?,`file_name` = ?,`title` = ?,`status` = ?,`download_title` = ? WHERE `video_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadModel value) {
        if (value.getDownloadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDownloadId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoUrl());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getDownloadTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadTitle());
        }
        // Repeats the value bound at position 2. A model whose URL is not stored updates zero rows
        // without any error.
        if (value.getVideoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_table";
        return _query;
      }
    };
  }

  @Override
  public void insertNewEntry(DownloadModel model) {
    // Throws if the calling thread is inside a suspending transaction, where these blocking calls
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back; the exception still reaches the caller.
      __insertionAdapterOfDownloadModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideoKey(DownloadModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that count is dropped here. Deleting a
      // model that is not stored therefore passes silently.
      __deletionAdapterOfDownloadModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideoKey(DownloadModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here too, so a missed URL is indistinguishable from a
      // successful update.
      __updateAdapterOfDownloadModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFromTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after endTransaction.
    // That keeps another caller from getting it while it still runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromTable.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row goes in one statement; on an empty table this changes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFromTable.release(_stmt);
    }
  }

  @Override
  public DownloadModel GetModelFromLocation(String location) {
    // A single placeholder inside `in(?)` acts as equality. A null argument becomes `location IN
    // (NULL)`, which matches no row, so the method returns null.
    final String _sql = "Select * from offline_table where location in(?)";
    // Pooled query object sized for one argument; it goes back to the pool through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once before any row is read. If a column is
      // missing, getColumnIndexOrThrow throws instead of a wrong field being read.
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "download_title");
      final DownloadModel _result;
      // Only the first matching row is used. If several rows share this location the rest are
      // ignored, and if none match the result is null.
      if(_cursor.moveToFirst()) {
        final Long _tmpDownloadId;
        // A boxed Long is used so a stored NULL stays null; getLong returns a primitive and cannot
        // express it.
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        }
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDownloadTitle;
        _tmpDownloadTitle = _cursor.getString(_cursorIndexOfDownloadTitle);
        // Arguments go in the order id, URL, location, file name, status, title, download title.
        // That puts status before title, unlike the table's column order, and it must stay in step
        // with DownloadModel's constructor.
        _result = new DownloadModel(_tmpDownloadId,_tmpVideoUrl,_tmpLocation,_tmpFileName,_tmpStatus,_tmpTitle,_tmpDownloadTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on a found row, on a null result and on an exception alike, so no cursor or pooled
      // query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadModel> get_all_data() {
    final String _sql = "Select * from offline_table";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "download_title");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once. With no ORDER BY, rows
      // come back in whatever order SQLite returns them.
      while(_cursor.moveToNext()) {
        final DownloadModel _item;
        final Long _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        }
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDownloadTitle;
        _tmpDownloadTitle = _cursor.getString(_cursorIndexOfDownloadTitle);
        // Same argument order as the single-row lookups: status is passed fifth and title sixth.
        _item = new DownloadModel(_tmpDownloadId,_tmpVideoUrl,_tmpLocation,_tmpFileName,_tmpStatus,_tmpTitle,_tmpDownloadTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadModel GetModelFromUrl(String Url) {
    // A null URL matches nothing and the method returns null.
    final String _sql = "Select * from offline_table where video_url in(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (Url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "download_title");
      final DownloadModel _result;
      // If duplicate URLs exist only the first row is returned, though delete and update act on
      // every row with that URL.
      if(_cursor.moveToFirst()) {
        final Long _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        }
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDownloadTitle;
        _tmpDownloadTitle = _cursor.getString(_cursorIndexOfDownloadTitle);
        _result = new DownloadModel(_tmpDownloadId,_tmpVideoUrl,_tmpLocation,_tmpFileName,_tmpStatus,_tmpTitle,_tmpDownloadTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadModel> GetModelFromId(Long key) {
    // download_id is bound and compared as an integer.
    final String _sql = "Select * from offline_table where download_id in(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The key is unboxed only after the null check. A null key therefore binds NULL and matches
      // no row instead of throwing.
      _statement.bindLong(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "download_title");
      // Unlike the URL and location lookups, this one returns every match, and the list is empty
      // when there are none.
      final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadModel _item;
        final Long _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        }
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDownloadTitle;
        _tmpDownloadTitle = _cursor.getString(_cursorIndexOfDownloadTitle);
        _item = new DownloadModel(_tmpDownloadId,_tmpVideoUrl,_tmpLocation,_tmpFileName,_tmpStatus,_tmpTitle,_tmpDownloadTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadModel> GetModelFromTitle(String title) {
    // Exact, case-sensitive text match on title under SQLite's default collation; a null title
    // returns an empty list.
    final String _sql = "Select * from offline_table where title in(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "download_title");
      // Each row with an equal title becomes its own DownloadModel, so duplicate titles all appear
      // in the list.
      final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadModel _item;
        final Long _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        }
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDownloadTitle;
        _tmpDownloadTitle = _cursor.getString(_cursorIndexOfDownloadTitle);
        _item = new DownloadModel(_tmpDownloadId,_tmpVideoUrl,_tmpLocation,_tmpFileName,_tmpStatus,_tmpTitle,_tmpDownloadTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadModel> GetModelFromFileName(String fileName) {
    // The space before the parenthesis makes no difference; this still matches file_name exactly,
    // and a null name yields an empty list.
    final String _sql = "Select * from offline_table where file_name in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "download_title");
      final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadModel _item;
        final Long _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        }
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDownloadTitle;
        _tmpDownloadTitle = _cursor.getString(_cursorIndexOfDownloadTitle);
        _item = new DownloadModel(_tmpDownloadId,_tmpVideoUrl,_tmpLocation,_tmpFileName,_tmpStatus,_tmpTitle,_tmpDownloadTitle);
        _result.add(_item);
      }
      // Every row with that file name is returned, which may be several if downloads share a name.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
