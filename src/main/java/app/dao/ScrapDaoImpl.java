/*
 * Maps ScrapEntity rows of the scrap table, keyed by objectId, to suspend calls of ObjectDao.
 * Dates cross the boundary as epoch-style longs through DateConverter. The entity's updatedAt goes
 * to the updatedAt column and its syncedAt to the createdAt column, both when writing and when
 * reading. Writes run in transactions through CoroutinesRoom.execute. Reads use a pooled
 * RoomSQLiteQuery with a CancellationSignal, so a cancelled coroutine can abort the query.
 * Compiled statements live in fields built once by the constructor and shared by all calls.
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

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.ScrapEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All writes go through adapters or shared statements created in the constructor; reads acquire a
 * fresh pooled query per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScrapDaoImpl implements ObjectDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ScrapEntity> __insertionAdapterOfScrapEntity;

  // Used for updates; its handle method rewrites a row found by the entity's current objectId.
  private final EntityDeletionOrUpdateAdapter<ScrapEntity> __updateAdapterOfScrapEntity;

  // Shared DELETE with no WHERE clause, which empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScraps;

  // Shared DELETE for a single objectId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScrap;

  public ScrapDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfScrapEntity = new EntityInsertionAdapter<ScrapEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means inserting an existing objectId replaces that row, so this doubles as an
        // upsert.
        return "INSERT OR REPLACE INTO `scrap` (`objectId`,`hasComment`,`updatedAt`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ScrapEntity value) {
        stmt.bindString(1, value.getObjectId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = value.getHasComment() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // When DateConverter returns null for the date, the column is bound to NULL.
        final Long _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // The syncedAt value is what fills the createdAt column.
        final Long _tmp_2 = DateConverter.toTimestamp(value.getSyncedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfScrapEntity = new EntityDeletionOrUpdateAdapter<ScrapEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The first four placeholders set the new values and the fifth selects the row. OR REPLACE
        // resolves a uniqueness clash by dropping the conflicting row.
        return "UPDATE OR REPLACE `scrap` SET `objectId` = ?,`hasComment` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `objectId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ScrapEntity value) {
        stmt.bindString(1, value.getObjectId());
        final int _tmp = value.getHasComment() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final Long _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.getSyncedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // The WHERE key is bound from the same objectId, so a row whose id is absent from the
        // table leaves it unchanged.
        stmt.bindString(5, value.getObjectId());
      }
    };
    this.__preparedStmtOfDeleteScraps = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scrap";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScrap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scrap WHERE objectId = ?";
        return _query;
      }
    };
  }

  // Lists no converter classes: DateConverter is invoked through static calls, not through an
  // injected instance.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes every scrap row and returns how many were removed.
  @Override
  public Object countObjects(final Continuation<? super Integer> $completion) {
    // Runs inside a transaction and returns the count of removed rows, 0 on an empty table.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScraps.acquire();
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteScraps.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteObject(final String objectId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The removed-row count is discarded, so deleting an id that is not present completes
        // without error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScrap.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, objectId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteScrap.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findObject(final String objectId,
      final Continuation<? super ScrapEntity> $completion) {
    // The one-argument query is acquired from the pool and bound before the work is scheduled.
    final String _sql = "SELECT * FROM scrap where objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, objectId);
    // Passed to execute so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ScrapEntity>() {
      @Override
      public ScrapEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfHasComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasComment");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ScrapEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpObjectId;
            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            final boolean _tmpHasComment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasComment);
            // Any nonzero stored value reads as true; for example, 1 or 2 both give true, and 0
            // gives false.
            _tmpHasComment = _tmp != 0;
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
            // A NULL updatedAt, or any value DateConverter maps to null, fails the read with
            // IllegalStateException instead of returning the row.
            if (_tmpUpdatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            // The constructor takes objectId, the comment flag and updatedAt; syncedAt is filled
            // from createdAt next.
            _result = new ScrapEntity(_tmpObjectId,_tmpHasComment,_tmpUpdatedAt);
            final Date _tmpSyncedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // The same null check applies to createdAt, so a row with either date missing cannot
            // be loaded.
            _tmpSyncedAt = DateConverter.toDate(_tmp_2);
            if (_tmpSyncedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _result.setSyncedAt(_tmpSyncedAt);
          } else {
            // No matching objectId yields null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so it goes back to the pool right after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertObjectEntity(final ScrapEntity scrap,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the rowid of the inserted or replacing row.
          final Long _result = __insertionAdapterOfScrapEntity.insertAndReturnId(scrap);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertObjects(final List<ScrapEntity> scraps,
      final Continuation<? super Long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long[]>() {
      @Override
      @NonNull
      public Long[] call() throws Exception {
        database.beginTransaction();
        try {
          // All entities go in under one transaction, so a failure on any one rolls back the whole
          // batch. The array holds one rowid per entity, in list order.
          final Long[] _result = __insertionAdapterOfScrapEntity.insertAndReturnIdsArrayBox(scraps);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object countByObjectId(final String objectId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM scrap where objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, objectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so this branch normally runs; for example, two
          // rows with objectId "a" give 2. The else branch falls back to 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
  public Object updateObject(final ScrapEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the adapter's UPDATE with the entity's values, inside its own transaction.
          __updateAdapterOfScrapEntity.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
