/*
 * Stores and reads weather spot codes in the toolWeatherSpot table, one row per tripId and
 * geotagId pair, through suspend-style methods that CoroutinesRoom.execute runs on Room's
 * executors and resumes through the Continuation. The constructor builds an insert statement and
 * an update statement once and reuses them for every write. insertMedia and updateMedia each wrap
 * a single statement in its own explicit transaction, and findMedia runs a pooled read query.
 * Dates go through DateConverter as long timestamps on write and back to Date on read, and a
 * stored NULL date makes findMedia throw.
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

import app.entity.ToolWeatherSpotEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of GeotagMediaDao over the toolWeatherSpot table: one weather spot code per
 * trip and geotag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolWeatherSpotDaoImpl implements GeotagMediaDao {
  // Database that every statement and transaction here runs against; both adapters below are bound
  // to this same instance.
  private final RoomDatabase database;

  // Reusable INSERT OR REPLACE statement: a row that clashes on a unique constraint is deleted and
  // the new one written, so inserting works as an upsert.
  private final EntityInsertionAdapter<ToolWeatherSpotEntity> __insertionAdapterOfToolWeatherSpotEntity;

  // Reusable UPDATE OR ABORT statement matched on tripId and geotagId; a constraint failure aborts
  // the statement and the exception reaches the surrounding transaction.
  private final EntityDeletionOrUpdateAdapter<ToolWeatherSpotEntity> __updateAdapterOfToolWeatherSpotEntity;

  public ToolWeatherSpotDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfToolWeatherSpotEntity = new EntityInsertionAdapter<ToolWeatherSpotEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `toolWeatherSpot` (`tripId`,`geotagId`,`spotCode`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ToolWeatherSpotEntity value) {
        // Placeholders are 1-based and follow the column list in createQuery; the three strings
        // are bound with no null check, so the entity must supply all of them.
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        stmt.bindString(3, value.getSpotCode());
        // toTimestamp may yield null, in which case the column gets SQL NULL instead of a long;
        // findMedia later refuses such a row.
        final Long _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        final Long _tmp_5 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
      }
    };
    this.__updateAdapterOfToolWeatherSpotEntity = new EntityDeletionOrUpdateAdapter<ToolWeatherSpotEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key columns are set to the same values the WHERE clause matches, so this statement
        // never changes a row's key.
        return "UPDATE OR ABORT `toolWeatherSpot` SET `tripId` = ?,`geotagId` = ?,`spotCode` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `tripId` = ? AND `geotagId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ToolWeatherSpotEntity value) {
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        stmt.bindString(3, value.getSpotCode());
        final Long _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        final Long _tmp_5 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        // Positions 6 and 7 feed the WHERE clause: for an entity with tripId t1 and geotagId g1,
        // positions 1 and 6 both get t1 and positions 2 and 7 both get g1, so the row (t1, g1) is
        // rewritten in place.
        stmt.bindString(6, value.getTripId());
        stmt.bindString(7, value.getGeotagId());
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
  public Object findMedia(final String tripId, final String geotagId, final Continuation<? super ToolWeatherSpotEntity> $completion) {
    final String _sql = "SELECT * FROM toolWeatherSpot WHERE tripId = ? AND geotagId = ?";
    // Pooled query sized for two arguments; it must be released exactly once, which the finally
    // block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindString(_argIndex, geotagId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ToolWeatherSpotEntity>() {
      @Override
      public ToolWeatherSpotEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfGeotagId = CursorUtil.getColumnIndexOrThrow(_cursor, "geotagId");
          final int _cursorIndexOfSpotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spotCode");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final ToolWeatherSpotEntity _result;
          // Only the first matching row is mapped; when nothing matches, the result is null.
          if (_cursor.moveToFirst()) {
            final ToolWeatherSpotEntity _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpGeotagId;
            _tmpGeotagId = _cursor.getString(_cursorIndexOfGeotagId);
            final String _tmpSpotCode;
            _tmpSpotCode = _cursor.getString(_cursorIndexOfSpotCode);
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            // The entity needs non-null dates, so a NULL column or a null conversion fails the
            // lookup with IllegalStateException rather than building a partial entity.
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
            _item = new ToolWeatherSpotEntity(_tmpTripId,_tmpGeotagId,_tmpSpotCode,_tmpCreatedAt,_tmpUpdatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even when a column lookup or a
          // date check throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMedia(final ToolWeatherSpotEntity entity, final Continuation<? super Unit> $completion) {
    // true makes Room run the callable on its transaction dispatcher; the transaction itself is
    // opened explicitly below.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfToolWeatherSpotEntity.insert(entity);
          // Marking success before endTransaction makes it commit; if insert throws, this line is
          // skipped and endTransaction rolls the write back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMedia(final ToolWeatherSpotEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Written as UPDATE on the (tripId, geotagId) key, so only an existing row is changed.
          __updateAdapterOfToolWeatherSpotEntity.handle(entity);
          // If no row has this key, handle changes nothing and the transaction still commits.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
