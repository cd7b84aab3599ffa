/*
 * Persists offline packs in the offlinePack table, with rows addressed by regionId, for RegionDao
 * callers. The constructor builds three reusable statements: an insert-or-replace, an update keyed
 * on regionId, and a delete. Each write method runs one of them inside a transaction through
 * CoroutinesRoom and suspends until it is done. getAllRegions and findRegion use the same
 * column-by-column mapping: nullable text and dates become null, size is read as a long, and the
 * stored status text is turned back into an OfflinePackEntity.DownloadStatus through
 * DownloadStatusConverter.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.OfflinePackEntity;
import com.telretec.triple.persistence.room.converter.DownloadStatusConverter;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of RegionDao over the offlinePack table. The pack title, url, checksum,
 * startedAt and status are stored in the name, downloadUrl, signature, createdAt and
 * downloadStatus columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflinePackDao implements RegionDao {
  // Every statement below runs against this database, and its transaction calls wrap every write.
  private final RoomDatabase database;

  // The ten-column insert is shared by insertRegion and insertRegions, so single and bulk inserts
  // follow the same replace rule.
  private final EntityInsertionAdapter<OfflinePackEntity> __insertionAdapterOfOfflinePackEntity;

  // Used only by updateRegion; it matches rows by regionId.
  private final EntityDeletionOrUpdateAdapter<OfflinePackEntity> __updateAdapterOfOfflinePackEntity;

  // A compiled DELETE reused across deleteRegion calls. Each call acquires it and must release it
  // again, or the shared statement cannot be handed out cleanly next time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRegion;

  public OfflinePackDao(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfOfflinePackEntity = new EntityInsertionAdapter<OfflinePackEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the bind indices 1 to 10 below. Because clashes are replaced,
        // re-inserting a region overwrites its whole row, including columns that the new entity
        // leaves null.
        return "INSERT OR REPLACE INTO `offlinePack` (`regionId`,`name`,`downloadUrl`,`signature`,`size`,`createdAt`,`updateAt`,`downloadStatus`,`region_image_url`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final OfflinePackEntity value) {
        // regionId goes through bindString with no null branch and so must be non-null. Every
        // other text field is checked for null first and stored as NULL when absent.
        stmt.bindString(1, value.getRegionId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getChecksum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChecksum());
        }
        // size is bound directly as a number, with no null branch.
        stmt.bindLong(5, value.getSize());
        // The start and update times become longs through DateConverter, and a null result stores
        // NULL. The start time lands in createdAt and the update time in updateAt.
        final Long _tmp_6 = DateConverter.toTimestamp(value.getStartedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        // Status is stored as the text that DownloadStatusConverter.toName returns, or NULL when
        // that text is null.
        final String _tmp_8 = DownloadStatusConverter.toName(value.getStatus());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        // The image url is written to region_image_url and the version to version, each stored as
        // NULL when missing.
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersion());
        }
      }
    };
    this.__updateAdapterOfOfflinePackEntity = new EntityDeletionOrUpdateAdapter<OfflinePackEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven placeholders: ten SET values, then regionId once more for the WHERE clause. OR
        // ABORT throws on a constraint clash and leaves the row unchanged.
        return "UPDATE OR ABORT `offlinePack` SET `regionId` = ?,`name` = ?,`downloadUrl` = ?,`signature` = ?,`size` = ?,`createdAt` = ?,`updateAt` = ?,`downloadStatus` = ?,`region_image_url` = ?,`version` = ? WHERE `regionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final OfflinePackEntity value) {
        stmt.bindString(1, value.getRegionId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getChecksum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChecksum());
        }
        stmt.bindLong(5, value.getSize());
        final Long _tmp_6 = DateConverter.toTimestamp(value.getStartedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final String _tmp_8 = DownloadStatusConverter.toName(value.getStatus());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersion());
        }
        // Slot 11 repeats slot 1. For region r1 the statement sets regionId = r1 where regionId =
        // r1, so the row keeps its key. An entity with no stored row changes nothing.
        stmt.bindString(11, value.getRegionId());
      }
    };
    this.__preparedStmtOfDeleteRegion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound to the region id in deleteRegion.
        final String _query = "DELETE FROM offlinePack WHERE regionId = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances need to be supplied, because DateConverter and
    // DownloadStatusConverter are both called statically.
    return Collections.emptyList();
  }

  @Override
  public Object insertRegions(final List<OfflinePackEntity> entities, final Continuation<? super Long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long[]>() {
      @Override
      @NonNull
      public Long[] call() throws Exception {
        database.beginTransaction();
        try {
          // One transaction covers the whole list. The returned array holds one row id per entity
          // in list order, and if any insert throws, none of the list is kept.
          final Long[] _result = __insertionAdapterOfOfflinePackEntity.insertAndReturnIdsArrayBox(entities);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllRegions(final Continuation<? super List<OfflinePackEntity>> $completion) {
    final String _sql = "SELECT * FROM offlinePack";
    // The query has no arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read without a transaction; the signal lets Room stop the scan when the caller's coroutine
    // is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OfflinePackEntity>>() {
      @Override
      public List<OfflinePackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once per query, not once per row. A missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "region_image_url");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<OfflinePackEntity> _result = new ArrayList<OfflinePackEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited exactly once, in the
          // order the cursor returns them.
          while (_cursor.moveToNext()) {
            final OfflinePackEntity _item;
            final String _tmpRegionId;
            _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpChecksum;
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null;
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            }
            final long _tmpSize;
            // size has no null branch and is read with getLong directly into a primitive.
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Date _tmpStartedAt;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmpStartedAt = null;
            } else {
              // Stored longs become Dates through DateConverter.toDate. A NULL start or update
              // time stays null here; a NULL date in the article tag and autosave reads throws
              // instead.
              _tmpStartedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfStartedAt));
            }
            final Date _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfUpdatedAt));
            }
            final OfflinePackEntity.DownloadStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              // The stored name is turned back into a DownloadStatus by
              // DownloadStatusConverter.fromName.
              _tmpStatus = DownloadStatusConverter.fromName(_cursor.getString(_cursorIndexOfStatus));
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            // The entity is built from regionId alone, and every other field is then set from the
            // row through setters.
            _item = new OfflinePackEntity(_tmpRegionId);
            _item.setTitle(_tmpTitle);
            _item.setUrl(_tmpUrl);
            _item.setChecksum(_tmpChecksum);
            _item.setSize(_tmpSize);
            _item.setStartedAt(_tmpStartedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            // A NULL status column skips setStatus, so the entity keeps the status its constructor
            // gave it instead of receiving null.
            if (_tmpStatus != null) {
              _item.setStatus(_tmpStatus);
            }
            _item.setImageUrl(_tmpImageUrl);
            _item.setVersion(_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are freed even if mapping a row throws partway
          // through the list.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findRegion(final String regionId, final Continuation<? super OfflinePackEntity> $completion) {
    // Looks up one region by id and maps only the first matching row.
    final String _sql = "SELECT * FROM offlinePack WHERE regionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, regionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<OfflinePackEntity>() {
      @Override
      public OfflinePackEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "region_image_url");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final OfflinePackEntity _result;
          // If no row exists for regionId, moveToFirst returns false and the suspend call returns
          // null.
          if (_cursor.moveToFirst()) {
            final OfflinePackEntity _item;
            final String _tmpRegionId;
            _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpChecksum;
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null;
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Date _tmpStartedAt;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfStartedAt));
            }
            final Date _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfUpdatedAt));
            }
            final OfflinePackEntity.DownloadStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = DownloadStatusConverter.fromName(_cursor.getString(_cursorIndexOfStatus));
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            // Rebuilt the same way as in getAllRegions: constructor with regionId, then setters,
            // with setStatus skipped when the column was NULL.
            _item = new OfflinePackEntity(_tmpRegionId);
            _item.setTitle(_tmpTitle);
            _item.setUrl(_tmpUrl);
            _item.setChecksum(_tmpChecksum);
            _item.setSize(_tmpSize);
            _item.setStartedAt(_tmpStartedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            if (_tmpStatus != null) {
              _item.setStatus(_tmpStatus);
            }
            _item.setImageUrl(_tmpImageUrl);
            _item.setVersion(_tmpVersion);
            _result = _item;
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

  @Override
  public Object deleteRegion(final String regionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared DELETE statement and binds the region id to it before the transaction
        // opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegion.acquire();
        _stmt.bindString(1, regionId);
        try {
          database.beginTransaction();
          try {
            // The count of deleted rows is ignored. Deleting a region that is not stored completes
            // normally and changes nothing.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // The outer finally hands the statement back even when the delete or the commit throws,
          // so the next deleteRegion call can acquire it again.
          __preparedStmtOfDeleteRegion.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRegion(final OfflinePackEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the number of rows changed: 1 when regionId is stored, otherwise 0. In the 0
          // case nothing is inserted, so insertRegion, not this method, must add new packs.
          final Integer _result = __updateAdapterOfOfflinePackEntity.handle(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertRegion(final OfflinePackEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Single-entity form of insertRegions using the same replace-on-conflict statement. The
          // transaction commits only when the insert returns, and the result is the row id of the
          // written row.
          final Long _result = __insertionAdapterOfOfflinePackEntity.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
