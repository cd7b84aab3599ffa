/*
 * Reads toolbox rows from the toolbox table by region id and rebuilds each row's ToolStatus list
 * from the JSON text stored in toolStatusList. The constructor also prepares an insert-or-replace
 * statement and an update statement keyed on regionId. Both of them turn the list into JSON with
 * Gson and the two dates into timestamps through DateConverter. findRegionOrZone runs on Room's
 * coroutine executor, returns the first matching row or null, and fails if either stored date is
 * NULL.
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

import app.entity.ToolboxEntity;
import app.entity.ToolStatus;
import com.google.gson.Gson;
import com.telretec.triple.persistence.room.converter.JsonListConverter;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of RegionZoneDao over the toolbox table; toolStatusList is stored as a JSON
 * list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolboxDaoImpl implements RegionZoneDao {
  private final RoomDatabase database;

  // INSERT OR REPLACE statement: a row clashing on a unique constraint is replaced, so every
  // column, createdAt included, comes from the new entity.
  private final EntityInsertionAdapter<ToolboxEntity> __insertionAdapterOfToolboxEntity;

  // UPDATE OR ABORT statement keyed on regionId; position 5 repeats the region id for the WHERE
  // clause, so the key is written back unchanged.
  private final EntityDeletionOrUpdateAdapter<ToolboxEntity> __updateAdapterOfToolboxEntity;

  public ToolboxDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfToolboxEntity = new EntityInsertionAdapter<ToolboxEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `toolbox` (`regionId`,`toolStatusList`,`updatedAt`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ToolboxEntity value) {
        stmt.bindString(1, value.getRegionId());
        // The whole list is stored as one JSON text value, and a new Gson instance is built on
        // each bind; the read side parses it with JsonListConverter.parseList, so both sides must
        // agree on the format.
        stmt.bindString(2, new Gson().toJson(value.getToolStatusList()));
        // In this table updatedAt comes before createdAt, so position 3 takes updatedAt and
        // position 4 takes createdAt; reordering the column list in createQuery without changing
        // these binds would swap the two dates.
        final Long _tmp_3 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfToolboxEntity = new EntityDeletionOrUpdateAdapter<ToolboxEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `toolbox` SET `regionId` = ?,`toolStatusList` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `regionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ToolboxEntity value) {
        stmt.bindString(1, value.getRegionId());
        stmt.bindString(2, new Gson().toJson(value.getToolStatusList()));
        final Long _tmp_3 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        stmt.bindString(5, value.getRegionId());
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
  public Object findRegionOrZone(final String regionOrZoneId, final Continuation<? super ToolboxEntity> $completion) {
    final String _sql = "SELECT * FROM toolbox WHERE regionId = ?";
    // Pooled one-argument query; the single argument is matched against the regionId column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, regionOrZoneId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the read without a transaction; the signal ties cancellation of the calling coroutine
    // to the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ToolboxEntity>() {
      @Override
      public ToolboxEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfToolStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "toolStatusList");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ToolboxEntity _result;
          // Only the first matching row is mapped; an empty result returns null.
          if (_cursor.moveToFirst()) {
            final ToolboxEntity _item;
            final String _tmpRegionId;
            _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            final List<ToolStatus> _tmpToolStatusList;
            // JsonListConverter turns the JSON text back into a ToolStatus list, reading the Gson
            // output written by the adapters.
            _tmpToolStatusList = JsonListConverter.parseList(_cursor.getString(_cursorIndexOfToolStatusList));
            final Date _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfUpdatedAt));
            }
            // A NULL updatedAt, or one that the converter maps to null, aborts the read with
            // IllegalStateException; createdAt below follows the same rule.
            if (_tmpUpdatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            // Constructor arguments follow the entity's order, with updatedAt before createdAt,
            // which matches the table's column order.
            _item = new ToolboxEntity(_tmpRegionId,_tmpToolStatusList,_tmpUpdatedAt,_tmpCreatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are freed even when a check above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
