/*
 * Saves and looks up autosave_content rows, one per type and object id, for TripItemDao callers.
 * insertItem and updateItem each run one reusable statement inside a write transaction through
 * CoroutinesRoom. findByTypeAndId maps the first matching row to an AutosaveContentEntity, or
 * returns null when nothing matches. Metadata may be null at every step. created_at travels as a
 * long through DateConverter and must be present when a row is read back. Each method is a suspend
 * function, so its Continuation comes from the Kotlin caller.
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

import app.entity.AutosaveContentEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TripItemDao over the autosave_content table, keyed by type and object_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AutosaveContentDao implements TripItemDao {
  private final RoomDatabase database;

  // Compiled once in the constructor and reused by every insertItem call.
  private final EntityInsertionAdapter<AutosaveContentEntity> __insertionAdapterOfAutosaveContentEntity;

  // Compiled once and reused by updateItem; it matches the row by type and object_id.
  private final EntityDeletionOrUpdateAdapter<AutosaveContentEntity> __updateAdapterOfAutosaveContentEntity;

  public AutosaveContentDao(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfAutosaveContentEntity = new EntityInsertionAdapter<AutosaveContentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE lets insertItem act as an overwrite. If type and object id form the table's
        // key, saving the same pair again replaces the earlier row instead of failing.
        return "INSERT OR REPLACE INTO `autosave_content` (`type`,`object_id`,`metadata`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AutosaveContentEntity value) {
        stmt.bindString(1, value.getType());
        stmt.bindString(2, value.getObjectId());
        // Metadata is optional, so null is written as SQL NULL; a null is never passed to
        // bindString.
        if (value.getMetadata() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMetadata());
        }
        // created_at is converted to a long by DateConverter, and a null result is stored as NULL.
        final Long _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfAutosaveContentEntity = new EntityDeletionOrUpdateAdapter<AutosaveContentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause picks the row by its current type and object_id. UPDATE OR ABORT throws
        // on a constraint clash and leaves that row unchanged.
        return "UPDATE OR ABORT `autosave_content` SET `type` = ?,`object_id` = ?,`metadata` = ?,`created_at` = ? WHERE `type` = ? AND `object_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AutosaveContentEntity value) {
        stmt.bindString(1, value.getType());
        stmt.bindString(2, value.getObjectId());
        if (value.getMetadata() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMetadata());
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        // Slots 5 and 6 repeat slots 1 and 2. An entity of type trip and id 42 therefore rewrites
        // only the row (trip, 42) and cannot move it to a different key.
        stmt.bindString(5, value.getType());
        stmt.bindString(6, value.getObjectId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances need to be supplied, because DateConverter is only called statically
    // here.
    return Collections.emptyList();
  }

  @Override
  public Object insertItem(final AutosaveContentEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the row id of the written row. The commit happens only if the insert returned
          // without throwing; otherwise the finally block rolls it back.
          final Long _result = __insertionAdapterOfAutosaveContentEntity.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateItem(final AutosaveContentEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns how many rows the update changed: 1 when the type and object id exist,
          // 0 when none matches. In the 0 case no row is inserted, so updateItem on a missing pair
          // stores nothing.
          final Integer _result = __updateAdapterOfAutosaveContentEntity.handle(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByTypeAndId(final String type, final String objectId, final Continuation<? super AutosaveContentEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_content WHERE type = ? AND object_id = ?";
    // A pooled query with two arguments, bound as type then object id to follow the placeholders
    // in the SQL. The finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindString(_argIndex, objectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that runs without a transaction. The cancellation signal ties the
    // query to the calling coroutine.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AutosaveContentEntity>() {
      @Override
      public AutosaveContentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final AutosaveContentEntity _result;
          if (_cursor.moveToFirst()) {
            final AutosaveContentEntity _item;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpObjectId;
            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            final String _tmpMetadata;
            // A NULL metadata column stays null in the entity, matching how the insert stored it.
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            // created_at is required on read. A row with NULL there throws IllegalStateException
            // instead of producing an entity.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item = new AutosaveContentEntity(_tmpType,_tmpObjectId,_tmpMetadata,_tmpCreatedAt);
            _result = _item;
          } else {
            // When no row exists for the type and object id pair, the suspend call returns null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are both freed here, even if building the entity
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
