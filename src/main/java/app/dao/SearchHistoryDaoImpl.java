/*
 * Maps SearchHistoryEntity rows of the searchHistory table, keyed by tripId, geotagId and query,
 * to suspend calls of NoteDao. Each entry's timestamp is kept in createdAt as a long produced by
 * DateConverter. Reads pick entries by trip, or by geotag for entries that have no trip, newest
 * first. There are two delete paths: a bulk query delete, and an entity delete that removes one
 * exact key. Every call goes through CoroutinesRoom.execute, using a transaction for writes and a
 * cancellable, pooled query for the read.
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

import app.entity.SearchHistoryEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements NoteDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotes;

  public SearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that re-saving an existing tripId, geotagId and query replaces that
        // row, refreshing its createdAt.
        return "INSERT OR REPLACE INTO `searchHistory` (`tripId`,`geotagId`,`query`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SearchHistoryEntity value) {
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        stmt.bindString(3, value.getQuery());
        // The entity's searchedAt is stored in the createdAt column, and NULL is bound when
        // DateConverter returns null.
        final Long _tmp = DateConverter.toTimestamp(value.getSearchedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    // Deletes by the full three-part key, so only an exact match on all three columns is removed.
    this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `searchHistory` WHERE `tripId` = ? AND `geotagId` = ? AND `query` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SearchHistoryEntity value) {
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        stmt.bindString(3, value.getQuery());
      }
    };
    this.__preparedStmtOfDeleteNotes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row is removed when the query text matches and either its non-empty tripId equals the
        // first argument or its non-empty geotagId equals the second. For example, with arguments
        // t1, g1 and q, a row with tripId t2, geotagId g1 and query q is removed through the
        // geotag branch.
        final String _query = "\n"
                + "        DELETE FROM searchHistory \n"
                + "        WHERE (\n"
                + "                (tripId != '' AND tripId = ?)\n"
                + "                OR (geotagId != '' AND geotagId = ?) \n"
                + "            ) \n"
                + "            AND `query` = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes the matching rows and returns how many were removed.
  @Override
  public Object countNotesMatching(final String tripId, final String geotagId, final String query,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The three arguments bind in the placeholder order: trip, geotag, query.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotes.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, tripId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, geotagId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, query);
        try {
          database.beginTransaction();
          try {
            // Returns how many rows the delete removed, 0 when nothing matched.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNotes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getGeotagNotes(final String tripId, final String geotagId,
      final Continuation<? super List<SearchHistoryEntity>> $completion) {
    // Trip matches win over geotag matches: a row is picked by geotag only if its tripId is empty.
    // For example, with t1 and g1, a row with tripId t2 and geotagId g1 is not returned, though
    // the bulk delete above would remove it.
    final String _sql = "\n"
            + "        SELECT * FROM searchHistory \n"
            + "        WHERE (tripId != '' AND tripId = ?) \n"
            + "            OR (tripId == '' AND geotagId != '' AND geotagId = ?) \n"
            + "        ORDER BY createdAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindString(_argIndex, geotagId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SearchHistoryEntity>>() {
      @Override
      @NonNull
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfGeotagId = CursorUtil.getColumnIndexOrThrow(_cursor, "geotagId");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfSearchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // The list is sized from the cursor's row count. With no matches it stays empty rather
          // than being null.
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpGeotagId;
            _tmpGeotagId = _cursor.getString(_cursorIndexOfGeotagId);
            final String _tmpQuery;
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            _item = new SearchHistoryEntity(_tmpTripId,_tmpGeotagId,_tmpQuery);
            final Date _tmpSearchedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSearchedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSearchedAt);
            }
            // Unlike the scrap table, a NULL createdAt is accepted here and leaves searchedAt
            // null.
            _tmpSearchedAt = DateConverter.toDate(_tmp);
            _item.setSearchedAt(_tmpSearchedAt);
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

  @Override
  public Object insertNote(final SearchHistoryEntity note,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the rowid of the written row.
          final Long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(note);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNote(final SearchHistoryEntity note,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Despite the method's name, this runs the deletion adapter: it removes the row with the
          // entity's exact key and returns the number removed, 0 or 1 for a unique key.
          final Integer _total = __deletionAdapterOfSearchHistoryEntity.handle(note);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
