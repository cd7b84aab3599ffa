/*
 * Keeps the list of trips in the trip table: insertTrips writes a batch, getAllTrips reads every
 * row back, and countTrips deletes every row and reports how many were removed. Writes run inside
 * an explicit transaction on Room's transaction dispatcher, while the read runs a pooled query
 * with a cancellation signal. The nullable text columns and the two LocalDate fields are bound as
 * SQL NULL when absent and read back as null. LocalDateConverter turns the dates into text on
 * write and parses them back on read.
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

import app.entity.TripEntity;
import com.telretec.triple.persistence.room.converter.LocalDateConverter;
import java.time.LocalDate;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TripDao over the trip table. The entity typeId is stored in the zoneId
 * column; dates are stored as ISO text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDaoImpl implements TripDao {
  private final RoomDatabase database;

  // INSERT OR REPLACE statement: a trip that clashes on a unique constraint is replaced by the new
  // row.
  private final EntityInsertionAdapter<TripEntity> __insertionAdapterOfTripEntity;

  // UPDATE OR ABORT statement whose sixth placeholder repeats tripId for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TripEntity> __updateAdapterOfTripEntity;

  // One compiled DELETE FROM trip statement shared across calls; acquire and release in countTrips
  // hand it out and take it back.
  private final SharedSQLiteStatement __preparedStmtOfCountTrips;

  public TripDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfTripEntity = new EntityInsertionAdapter<TripEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `trip` (`tripId`,`zoneId`,`regionId`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TripEntity value) {
        // tripId is bound with no null check, while typeId, regionId and both dates become SQL
        // NULL when they are missing.
        stmt.bindString(1, value.getTripId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegionId());
        }
        // A null converted string binds NULL; otherwise the date is stored as text, which
        // getAllTrips parses back with fromDateString.
        final String _tmp_4 = LocalDateConverter.toDateString(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_4);
        }
        final String _tmp_5 = LocalDateConverter.toDateString(value.getEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_5);
        }
      }
    };
    this.__updateAdapterOfTripEntity = new EntityDeletionOrUpdateAdapter<TripEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `trip` SET `tripId` = ?,`zoneId` = ?,`regionId` = ?,`startDate` = ?,`endDate` = ? WHERE `tripId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TripEntity value) {
        stmt.bindString(1, value.getTripId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegionId());
        }
        final String _tmp_4 = LocalDateConverter.toDateString(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_4);
        }
        final String _tmp_5 = LocalDateConverter.toDateString(value.getEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_5);
        }
        // Repeats tripId for the WHERE clause, so trip t1 is rewritten in place and keeps t1 as
        // its key.
        stmt.bindString(6, value.getTripId());
      }
    };
    this.__preparedStmtOfCountTrips = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trip";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertTrips(final List<TripEntity> trips, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list is inserted in one transaction: if any row fails, none of the rows is
          // kept.
          __insertionAdapterOfTripEntity.insert(trips);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllTrips(final Continuation<? super List<TripEntity>> $completion) {
    final String _sql = "SELECT * FROM trip";
    // The query takes no arguments, so the pooled query is acquired with an argument count of
    // zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TripEntity>>() {
      @Override
      public List<TripEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          // The typeId field is read from zoneId, the column that the second placeholder of both
          // write statements fills.
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripEntity _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpTypeId;
            // Unlike the Date checks in the other DAOs, every nullable column here is kept as null
            // instead of being rejected.
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final LocalDate _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              // Only non-NULL text reaches the converter; a NULL column stays a null LocalDate.
              _tmpStartDate = LocalDateConverter.fromDateString(_cursor.getString(_cursorIndexOfStartDate));
            }
            final LocalDate _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = LocalDateConverter.fromDateString(_cursor.getString(_cursorIndexOfEndDate));
            }
            _item = new TripEntity(_tmpTripId,_tmpTypeId,_tmpRegionId,_tmpStartDate,_tmpEndDate);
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

  // Empties the trip table before the fresh list is stored, and returns how many rows were removed.
  @Override
  public Object countTrips(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back for reuse even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCountTrips.acquire();
        try {
          database.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows: 3 stored trips give 3, and
            // an empty table gives 0.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfCountTrips.release(_stmt);
        }
      }
    }, $completion);
  }
}
