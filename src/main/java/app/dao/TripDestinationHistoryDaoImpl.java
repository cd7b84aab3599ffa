/*
 * Keeps a destination-history row per trip in the tripDestinationHistory table, holding the trip's
 * current geotag id and two timestamps. insertTripSummary upserts a row, updateTripSummary
 * rewrites an existing row matched on tripId, countSummaries deletes the trip's rows, and
 * findTripSummary reads the first row for a trip. Each write runs in its own explicit transaction
 * on Room's transaction dispatcher and commits only if its statement completes. Dates are written
 * as DateConverter timestamps, and a row whose date is NULL cannot be read back.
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

import app.entity.TripDestinationHistoryEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TripSummaryDao over the tripDestinationHistory table. The entity
 * currentGeotagId is stored in the geotagId column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDestinationHistoryDaoImpl implements TripSummaryDao {
  private final RoomDatabase database;

  // INSERT OR REPLACE statement; because a replaced row takes every column from the new entity,
  // the stored createdAt is overwritten with whatever the entity carries.
  private final EntityInsertionAdapter<TripDestinationHistoryEntity> __insertionAdapterOfTripDestinationHistoryEntity;

  // UPDATE OR ABORT statement matched on tripId only, so geotagId may change: updating row (t1,
  // g1) with an entity holding t1 and g2 leaves a single row t1, g2.
  private final EntityDeletionOrUpdateAdapter<TripDestinationHistoryEntity> __updateAdapterOfTripDestinationHistoryEntity;

  // Shared compiled DELETE statement with one tripId placeholder, handed out by acquire and taken
  // back by release.
  private final SharedSQLiteStatement __preparedStmtOfCountSummaries;

  public TripDestinationHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfTripDestinationHistoryEntity = new EntityInsertionAdapter<TripDestinationHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tripDestinationHistory` (`tripId`,`geotagId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TripDestinationHistoryEntity value) {
        stmt.bindString(1, value.getTripId());
        // currentGeotagId fills the geotagId column; like tripId, it is bound as a string with no
        // null check.
        stmt.bindString(2, value.getCurrentGeotagId());
        // A null timestamp from the converter binds NULL, which findTripSummary later rejects.
        final Long _tmp_3 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfTripDestinationHistoryEntity = new EntityDeletionOrUpdateAdapter<TripDestinationHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tripDestinationHistory` SET `tripId` = ?,`geotagId` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `tripId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TripDestinationHistoryEntity value) {
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getCurrentGeotagId());
        final Long _tmp_3 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        // The fifth placeholder is the WHERE tripId, bound from the same entity, so the key stays
        // the same.
        stmt.bindString(5, value.getTripId());
      }
    };
    this.__preparedStmtOfCountSummaries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tripDestinationHistory WHERE tripId = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances have to be supplied to the database for this DAO; the converters used
    // here are called statically.
    return Collections.emptyList();
  }

  @Override
  public Object insertTripSummary(final TripDestinationHistoryEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // INSERT OR REPLACE on the tripId key, so the row is stored whether or not it existed.
          __insertionAdapterOfTripDestinationHistoryEntity.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTripSummary(final TripDestinationHistoryEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // UPDATE on the tripId key, so only an existing row is changed.
          __updateAdapterOfTripDestinationHistoryEntity.handle(entity);
          // If no row has this tripId, handle changes nothing and the transaction still commits.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the trip's row and returns how many rows were removed.
  @Override
  public Object countSummaries(final String tripId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCountSummaries.acquire();
        // tripId fills the only placeholder, and it is bound before the transaction opens.
        _stmt.bindString(1, tripId);
        try {
          database.beginTransaction();
          try {
            // Number of deleted rows: 0 when the trip has no row, otherwise the count of rows
            // carrying that tripId.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Returning the shared statement in the outer finally keeps it reusable even when the
          // delete or the commit throws.
          __preparedStmtOfCountSummaries.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findTripSummary(final String tripId, final Continuation<? super TripDestinationHistoryEntity> $completion) {
    final String _sql = "SELECT * FROM tripDestinationHistory WHERE tripId = ?";
    // Pooled one-argument query, released in the finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the read without a transaction; cancelling the caller's coroutine cancels the query
    // through the signal.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TripDestinationHistoryEntity>() {
      @Override
      public TripDestinationHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCurrentGeotagId = CursorUtil.getColumnIndexOrThrow(_cursor, "geotagId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final TripDestinationHistoryEntity _result;
          // Only the first row for the trip is mapped; when there is no row, the result is null.
          if (_cursor.moveToFirst()) {
            final TripDestinationHistoryEntity _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpCurrentGeotagId;
            _tmpCurrentGeotagId = _cursor.getString(_cursorIndexOfCurrentGeotagId);
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            // A NULL createdAt or updatedAt ends the read with IllegalStateException instead of
            // building the entity.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Date _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfUpdatedAt));
            }
            if (_tmpUpdatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            // The geotagId column value becomes the entity's currentGeotagId, mirroring how the
            // write side stores it.
            _item = new TripDestinationHistoryEntity(_tmpTripId,_tmpCurrentGeotagId,_tmpCreatedAt,_tmpUpdatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a check above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
