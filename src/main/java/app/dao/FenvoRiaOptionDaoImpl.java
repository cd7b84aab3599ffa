/*
 * Turns CardDao calls into SQL on the fenvoRiaOption table, keyed by trip id, card type and name.
 * The constructor builds the insert adapter and the delete statement once; every call reuses them.
 * Suspend calls wrap their work in a Callable that CoroutinesRoom.execute runs, resuming the
 * caller's continuation with the result. The read path instead returns a Flow that re-runs its
 * query whenever the table is invalidated. The entity's note is stored in the column named value.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.FenvoRiaOptionEntity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CardDao over the fenvoRiaOption table. Every write runs in its own
 * transaction on the database passed in, so a failed call leaves no partial change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FenvoRiaOptionDaoImpl implements CardDao {
  // Room database that owns the connection, the transactions and the invalidation tracking used by
  // the Flow.
  private final RoomDatabase database;

  // Built once and reused for every insert, so the INSERT statement is compiled only once.
  private final EntityInsertionAdapter<FenvoRiaOptionEntity> __insertionAdapterOfFenvoRiaOptionEntity;

  // Shared compiled DELETE: acquire hands out the cached statement and release returns it, so it
  // must be released after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFenvoRiaOptions;

  public FenvoRiaOptionDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfFenvoRiaOptionEntity = new EntityInsertionAdapter<FenvoRiaOptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Columns bind in this order, so the five placeholders map to regionId, tripId, cardType,
        // name and the note. OR REPLACE removes a row that clashes on a unique key before
        // inserting.
        return "INSERT OR REPLACE INTO `fenvoRiaOption` (`regionId`,`tripId`,`cardType`,`name`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final FenvoRiaOptionEntity value) {
        stmt.bindString(1, value.getRegionId());
        stmt.bindString(2, value.getTripId());
        stmt.bindString(3, value.getCardType());
        stmt.bindString(4, value.getName());
        // A null note is stored as SQL NULL rather than as text.
        if (value.getNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote());
        }
      }
    };
    this.__preparedStmtOfDeleteFenvoRiaOptions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fenvoRiaOption WHERE tripId = ? AND cardType = ? AND name = ?";
        return _query;
      }
    };
  }

  // Lists no converter classes: every column here is bound and read as a plain string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertCard(final FenvoRiaOptionEntity card,
      final Continuation<? super Long> $completion) {
    // The true flag runs the work inside a transaction. The Long returned is the SQLite rowid of
    // the written row.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFenvoRiaOptionEntity.insertAndReturnId(card);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the matching rows and returns how many were removed.
  @Override
  public Object countCards(final String tripId, final String cardType, final String name,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Arguments are bound before the transaction opens. The outer finally returns the
        // statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFenvoRiaOptions.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, tripId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, cardType);
        _argIndex = 3;
        _stmt.bindString(_argIndex, name);
        try {
          database.beginTransaction();
          try {
            // Yields the number of rows removed; for example, two rows sharing the same trip, card
            // type and name give 2, and no match gives 0.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFenvoRiaOptions.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits the first matching row and queries again whenever fenvoRiaOption changes, emitting
   * null when no row matches. If several rows match, only the first cursor row is used and no
   * order is requested.
   */
  @Override
  public Flow<FenvoRiaOptionEntity> observeCards(final String tripId, final String cardType,
      final String name) {
    final String _sql = "SELECT * FROM fenvoRiaOption WHERE tripId = ? AND cardType = ? AND name = ?";
    // Pooled query with three argument slots, filled in the same order as the WHERE placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindString(_argIndex, cardType);
    _argIndex = 3;
    _statement.bindString(_argIndex, name);
    // The array names the table to watch. Any write to fenvoRiaOption re-invokes call() and emits
    // the fresh result.
    return CoroutinesRoom.createFlow(database, false, new String[] {"fenvoRiaOption"}, new Callable<FenvoRiaOptionEntity>() {
      @Override
      @Nullable
      public FenvoRiaOptionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The value column is read back into the entity's note.
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final FenvoRiaOptionEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRegionId;
            _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpCardType;
            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // The constructor takes the four key columns, and the note is set afterwards.
            _result = new FenvoRiaOptionEntity(_tmpRegionId,_tmpTripId,_tmpCardType,_tmpName);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is collected, not after each query, because the Flow runs
      // the same bound statement again on every table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
