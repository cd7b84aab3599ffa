/*
 * Stores and reads ToolCurrencyCodeEntity rows of toolCurrencyCode, keyed by tripId and geotagId,
 * for suspend callers. findGeotag maps the first matching row to an entity or returns null.
 * insertGeotag writes with replace-on-conflict, and updateGeotag changes only a row that already
 * exists. Both adapters bind the same six columns in the same order and pass both Dates through
 * DateConverter. Each write runs in an explicit transaction through CoroutinesRoom.execute and
 * returns only Unit.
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

import app.entity.ToolCurrencyCodeEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of GeotagDao over the toolCurrencyCode table: one currency pair per trip and
 * geotag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolCurrencyCodeDaoImpl implements GeotagDao {
  // The one database behind the read and both writes; the two adapters are built on the same
  // instance.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ToolCurrencyCodeEntity> __insertionAdapterOfToolCurrencyCodeEntity;

  private final EntityDeletionOrUpdateAdapter<ToolCurrencyCodeEntity> __updateAdapterOfToolCurrencyCodeEntity;

  public ToolCurrencyCodeDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfToolCurrencyCodeEntity = new EntityInsertionAdapter<ToolCurrencyCodeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means that writing an entity whose key already exists replaces that
        // row in full, so createdAt takes the entity's value and is not kept from the old row.
        return "INSERT OR REPLACE INTO `toolCurrencyCode` (`tripId`,`geotagId`,`baseCurrencyCode`,`targetCurrencyCode`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ToolCurrencyCodeEntity value) {
        // All four text columns are bound with no null check, so the entity must supply non-null
        // trip, geotag and both currency codes.
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        stmt.bindString(3, value.getBaseCurrencyCode());
        stmt.bindString(4, value.getTargetCurrencyCode());
        // A null Date is stored here as SQL NULL, but findGeotag throws when it reads a NULL
        // createdAt or updatedAt, so both dates must be set before writing.
        final Long _tmp_5 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final Long _tmp_6 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
      }
    };
    this.__updateAdapterOfToolCurrencyCodeEntity = new EntityDeletionOrUpdateAdapter<ToolCurrencyCodeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A constraint failure aborts this statement instead of replacing another row, and a key
        // with no matching row changes nothing.
        return "UPDATE OR ABORT `toolCurrencyCode` SET `tripId` = ?,`geotagId` = ?,`baseCurrencyCode` = ?,`targetCurrencyCode` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `tripId` = ? AND `geotagId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ToolCurrencyCodeEntity value) {
        // Parameters 1 to 6 repeat the insertion adapter's order and null handling, so the two
        // bind methods have to change together.
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        stmt.bindString(3, value.getBaseCurrencyCode());
        stmt.bindString(4, value.getTargetCurrencyCode());
        final Long _tmp_5 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final Long _tmp_6 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        // Parameters 7 and 8 are the entity's own key for the WHERE clause, so the key columns are
        // rewritten with unchanged values.
        stmt.bindString(7, value.getTripId());
        stmt.bindString(8, value.getGeotagId());
      }
    };
  }

  // Returns an empty list: no converter instances need to be supplied, because DateConverter is
  // used statically.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findGeotag(final String tripId, final String geotagId, final Continuation<? super ToolCurrencyCodeEntity> $completion) {
    // Both arguments must match. The query has no ORDER BY, so if more than one row matched, only
    // whichever row the cursor returns first would be used.
    final String _sql = "SELECT * FROM toolCurrencyCode WHERE tripId = ? AND geotagId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindString(_argIndex, geotagId);
    // Given to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // this read; false below means no transaction wraps it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ToolCurrencyCodeEntity>() {
      @Override
      public ToolCurrencyCodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfGeotagId = CursorUtil.getColumnIndexOrThrow(_cursor, "geotagId");
          final int _cursorIndexOfBaseCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencyCode");
          final int _cursorIndexOfTargetCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCurrencyCode");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final ToolCurrencyCodeEntity _result;
          // Reads at most one row, and an empty result yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final ToolCurrencyCodeEntity _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpGeotagId;
            _tmpGeotagId = _cursor.getString(_cursorIndexOfGeotagId);
            final String _tmpBaseCurrencyCode;
            _tmpBaseCurrencyCode = _cursor.getString(_cursorIndexOfBaseCurrencyCode);
            final String _tmpTargetCurrencyCode;
            _tmpTargetCurrencyCode = _cursor.getString(_cursorIndexOfTargetCurrencyCode);
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            // The entity constructor takes non-null dates, so a NULL timestamp ends the read with
            // IllegalStateException instead of building an incomplete entity. The exception
            // reaches the caller's coroutine after the finally block has closed the cursor.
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
            _item = new ToolCurrencyCodeEntity(_tmpTripId,_tmpGeotagId,_tmpBaseCurrencyCode,_tmpTargetCurrencyCode,_tmpCreatedAt,_tmpUpdatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on the found, not-found and throwing paths alike, closing the cursor and then
          // returning the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertGeotag(final ToolCurrencyCodeEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // insert discards the rowid; the Unit returned only signals that the transaction
          // committed.
          __insertionAdapterOfToolCurrencyCodeEntity.insert(entity);
          // Skipped if insert throws, in which case endTransaction rolls the write back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateGeotag(final ToolCurrencyCodeEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Written as UPDATE on the (tripId, geotagId) key, so only an existing row is changed.
          __updateAdapterOfToolCurrencyCodeEntity.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
