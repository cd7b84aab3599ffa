/*
 * Stores, deletes, counts and lists user action rows in the `user_action` table. An insertion
 * adapter and an update adapter bind an entity's seven fields into SQL, and five shared DELETE
 * statements back the delete methods. Each read method takes a pooled RoomSQLiteQuery, binds its
 * arguments and maps cursor rows back into UserActionEntity objects. Every DAO method except
 * observeCountByName returns through CoroutinesRoom.execute, with writes flagged as transactional
 * and reads not. observeCountByName returns a Flow that re-counts when the table changes. The
 * created_at column passes through DateConverter in both directions, so the long values callers
 * pass as date bounds must use the same encoding.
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

import app.entity.UserActionEntity;
import kotlinx.coroutines.flow.Flow;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of NamedObjectDao over the user_action table. Rows with a null id get the
 * next AUTOINCREMENT id on insert; single-row lookups return the newest row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActionDaoImpl implements NamedObjectDao {
  // The one database that every adapter, shared statement and query here runs against; write
  // methods also call its beginTransaction, setTransactionSuccessful and endTransaction directly.
  private final RoomDatabase database;

  // Holds the INSERT OR REPLACE statement and rebinds it for each entity; insertObject uses it to
  // write one row and get back the rowid SQLite reports.
  private final EntityInsertionAdapter<UserActionEntity> __insertionAdapterOfUserActionEntity;

  // Holds the UPDATE statement that rewrites all seven columns of the row whose id equals the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter<UserActionEntity> __updateAdapterOfUserActionEntity;

  // Each shared DELETE statement is handed out by acquire and must be handed back with release in
  // a finally block, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNameAndTrip;

  // Backs deleteByNameAndObject; the object_id test is an SQL equality, so rows whose object_id is
  // NULL never match it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNameAndObject;

  // Backs removeByName; clearByName holds a separate statement with identical SQL text, so both
  // methods remove the same rows for a given name.
  private final SharedSQLiteStatement __preparedStmtOfRemoveByName;

  private final SharedSQLiteStatement __preparedStmtOfClearByName;

  // Backs deleteByObjectId, which filters on object_id alone, so matching rows go regardless of
  // their name.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByObjectId;

  // Only stores the database and builds adapter and statement objects; the SQL strings are
  // requested through createQuery when a statement is acquired.
  public UserActionDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfUserActionEntity = new EntityInsertionAdapter<UserActionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes used below: 1 to 5 are the text fields, 6
        // is created_at and 7 is id. With OR REPLACE, an insert that would break a uniqueness
        // constraint first deletes the conflicting row, so inserting an entity whose id already
        // exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `user_action` (`name`,`region_id`,`trip_id`,`object_type`,`object_id`,`created_at`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserActionEntity value) {
        // name is bound with no null branch, so callers must pass an entity whose getName() is
        // non-null. The four text fields after it map Java null to SQL NULL.
        stmt.bindString(1, value.getName());
        if (value.getRegionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTripId());
        }
        if (value.getObjectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObjectType());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getObjectId());
        }
        // created_at is stored as whatever long DateConverter.toTimestamp returns; a null result
        // is written as SQL NULL, and the read methods then throw on that row.
        final Long _tmp_6 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        // A null id is written as SQL NULL, which leaves the choice of id to the table schema. A
        // non-null id is written as given.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__updateAdapterOfUserActionEntity = new EntityDeletionOrUpdateAdapter<UserActionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure undo only this statement and raise an error.
        // Placeholder 8 is the WHERE key, separate from placeholder 7, which sets the column.
        return "UPDATE OR ABORT `user_action` SET `name` = ?,`region_id` = ?,`trip_id` = ?,`object_type` = ?,`object_id` = ?,`created_at` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserActionEntity value) {
        // The bind order mirrors the insert adapter for indexes 1 to 7, so both adapters write a
        // field to the same position.
        stmt.bindString(1, value.getName());
        if (value.getRegionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTripId());
        }
        if (value.getObjectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObjectType());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getObjectId());
        }
        final Long _tmp_6 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        // id is bound twice, as index 7 for the new value and index 8 for the match. Both take the
        // same value, so an update never changes a row's id. With a null id the WHERE becomes `id
        // = NULL`, which is never true in SQL, so no row changes.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByNameAndTrip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 takes name and placeholder 2 takes trip_id, matching the bindString calls
        // in deleteByNameAndTrip.
        final String _query = "DELETE FROM user_action WHERE name = ? AND trip_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNameAndObject = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_action WHERE name = ? AND object_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_action WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_action WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByObjectId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_action WHERE object_id = ?";
        return _query;
      }
    };
  }

  // Reports no converter classes whose instances the database must supply; DateConverter is
  // reached only through its static methods in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the rows of one region whose created_at is at or after fromDate, newest first. For
  // example, rows stored at 100, 250 and 400 with fromDate 250 give [400, 250], because the bound
  // is inclusive. Rows with a NULL region_id never match the equality test.
  @Override
  public Object getByRegionSince(final String regionId, final long fromDate, final Continuation<? super List<UserActionEntity>> $completion) {
    final String _sql = "SELECT * FROM user_action WHERE region_id = ? AND created_at >= ? ORDER BY created_at DESC";
    // Takes a pooled query object with two bind slots. It is bound here on the caller's thread and
    // released in the callable's finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, regionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromDate);
    // The signal is handed to CoroutinesRoom.execute, which can cancel it when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read that needs no transaction. The callable runs later on a Room executor and
    // reads the statement captured here.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<UserActionEntity>>() {
      @Override
      public List<UserActionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once before the loop, and the lookup throws if a column
          // is absent from the result, for example after a schema change.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the cursor's row count, so an empty result gives an empty list,
          // never null.
          final List<UserActionEntity> _result = new ArrayList<UserActionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActionEntity _item;
            final String _tmpName;
            // name is read without an isNull check, which matches the insert side always binding
            // it as a string.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            // A NULL created_at, or a converter that returns null, throws here and aborts the
            // whole read, so rows collected before it are not returned.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // Arguments follow the table's column order, with id last as a nullable Long.
            _item = new UserActionEntity(_tmpName,_tmpRegionId,_tmpTripId,_tmpObjectType,_tmpObjectId,_tmpCreatedAt,_tmpId);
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

  // Deletes the rows with this name and trip and returns how many went. For example, three
  // matching rows give 3 and none give 0. Rows with a NULL trip_id never match.
  @Override
  public Object deleteByNameAndTrip(final String name, final String tripId, final Continuation<? super Integer> $completion) {
    // true sends the callable down Room's transactional path, and the explicit transaction below
    // groups the delete into one commit.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement keeps its compiled SQL between calls, so each call rebinds both
        // slots before executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNameAndTrip.acquire();
        _stmt.bindString(1, name);
        _stmt.bindString(2, tripId);
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the delete back.
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Releases the shared statement whether the delete commits or rolls back.
          __preparedStmtOfDeleteByNameAndTrip.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns up to limit rows for a name, newest first. For example, rows at 100, 300 and 200 with
  // limit 2 give [300, 200]. A limit of 0 gives an empty list, and in SQLite a negative LIMIT
  // places no upper bound, so all rows return.
  @Override
  public Object getRecentByName(final String name, final int limit, final Continuation<? super List<UserActionEntity>> $completion) {
    final String _sql = "SELECT * FROM user_action WHERE name = ? ORDER BY created_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    // The int limit is widened to long for bindLong; the value is unchanged.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<UserActionEntity>>() {
      @Override
      public List<UserActionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<UserActionEntity> _result = new ArrayList<UserActionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActionEntity _item;
            final String _tmpName;
            // As in the other list reads, a NULL created_at in any returned row throws below
            // instead of being skipped.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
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
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new UserActionEntity(_tmpName,_tmpRegionId,_tmpTripId,_tmpObjectType,_tmpObjectId,_tmpCreatedAt,_tmpId);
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

  // Returns a Flow that counts the rows for a name with created_at at or after createdAt. It
  // recounts after Room marks user_action as changed. For example, rows at 100, 200 and 300 with
  // createdAt 200 emit 2, and a later insert at 350 emits 3.
  @Override
  public Flow<Integer> observeCountByName(final String name, final long createdAt) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE name = ? AND created_at >= ?";
    // Unlike the suspend reads, this query object is acquired once for the whole life of the Flow
    // and reused on every recount.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindLong(_argIndex, createdAt);
    // The table list names what Room watches. A write to user_action triggers a new run of the
    // callable; writes to other tables do not.
    return CoroutinesRoom.createFlow(database, false, new String[] {"user_action"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even when nothing matches, so the 0 branch is only a fallback
          // for an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Only the cursor closes after each run; the statement stays bound so later recounts can
          // run it again.
          _cursor.close();
        }
      }

      // The statement is released when the callable is finalized by the garbage collector, since
      // no single run can tell that it is the last one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts all rows with this name, whatever their date, trip or region. An unknown name gives 0.
  @Override
  public Object countByName(final String name, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The single COUNT row is read at column 0, since the query selects nothing else.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

  // Returns the newest row for the name and trip, or null when none matches. If two rows share the
  // top created_at, SQL does not fix which one comes first.
  @Override
  public Object getByNameAndTrip(final String name, final String tripId, final Continuation<? super UserActionEntity> $completion) {
    final String _sql = "SELECT * FROM user_action WHERE name = ? AND trip_id = ? ORDER BY created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserActionEntity>() {
      @Override
      public UserActionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final UserActionEntity _result;
          // moveToFirst is false for an empty result, which leads to the null branch below instead
          // of an exception.
          if (_cursor.moveToFirst()) {
            final UserActionEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            if (_tmpCreatedAt == null) {
              // This check still fires on a null date, so a single matching row with NULL
              // created_at makes the lookup throw instead of returning null.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new UserActionEntity(_tmpName,_tmpRegionId,_tmpTripId,_tmpObjectType,_tmpObjectId,_tmpCreatedAt,_tmpId);
            _result = _item;
          } else {
            // null is the "not found" result that the Continuation carries back to the caller.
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

  // Deletes the rows whose name and object_id both match and returns the count removed. A name
  // with three actions on one object gives 3, and the same name's rows for other objects stay.
  @Override
  public Object deleteByNameAndObject(final String name, final String objectId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNameAndObject.acquire();
        _stmt.bindString(1, name);
        _stmt.bindString(2, objectId);
        try {
          // Wraps the one DELETE in a transaction, so a failure leaves no partial change.
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByNameAndObject.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes one entity and returns the rowid that SQLite reports for the new row. With OR REPLACE,
  // a conflicting row is removed first, so the returned id can equal an existing one.
  @Override
  public Object insertObject(final UserActionEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction brackets insertAndReturnId so the statement and the rowid read come from
        // the same committed write.
        database.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserActionEntity.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Same filter and order as getByRegionSince, keyed by name instead of region. For example, rows
  // at 50, 120 and 180 with fromDate 100 give [180, 120].
  @Override
  public Object getByNameSince(final String name, final long fromDate, final Continuation<? super List<UserActionEntity>> $completion) {
    final String _sql = "SELECT * FROM user_action WHERE name = ? AND created_at >= ? ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromDate);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<UserActionEntity>>() {
      @Override
      public List<UserActionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<UserActionEntity> _result = new ArrayList<UserActionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActionEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            // Throws instead of skipping, so one bad created_at fails the whole list.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new UserActionEntity(_tmpName,_tmpRegionId,_tmpTripId,_tmpObjectType,_tmpObjectId,_tmpCreatedAt,_tmpId);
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

  // Deletes every row with this name and returns the number removed; a name with no rows gives 0.
  @Override
  public Object removeByName(final String name, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByName.acquire();
        _stmt.bindString(1, name);
        try {
          // The transaction commits only if executeUpdateDelete returns normally.
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveByName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the newest row for the name, or null when the name has none. For example, rows at 10
  // and 40 return the one at 40.
  @Override
  public Object getByName(final String name, final Continuation<? super UserActionEntity> $completion) {
    final String _sql = "SELECT * FROM user_action WHERE name = ? ORDER BY created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserActionEntity>() {
      @Override
      public UserActionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final UserActionEntity _result;
          // An empty cursor sends control to the null branch; otherwise only the first row is
          // mapped.
          if (_cursor.moveToFirst()) {
            final UserActionEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Date _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt));
            }
            if (_tmpCreatedAt == null) {
              // A NULL created_at on the newest row throws here instead of falling back to an
              // older row.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new UserActionEntity(_tmpName,_tmpRegionId,_tmpTripId,_tmpObjectType,_tmpObjectId,_tmpCreatedAt,_tmpId);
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

  // Counts rows whose name and region both match. Rows with NULL region_id are never counted,
  // because the bound regionId is compared by SQL equality.
  @Override
  public Object countByNameAndRegion(final String name, final String regionId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE name = ? AND region_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, regionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always produces one row here, so the result is the match count, with 0 only
          // as a fallback.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

  // Runs the same DELETE text as removeByName, through its own shared statement, and returns the
  // number of rows removed.
  @Override
  public Object clearByName(final String name, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearByName.acquire();
        _stmt.bindString(1, name);
        try {
          // If the delete fails, endTransaction rolls it back and the exception reaches the
          // caller.
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfClearByName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts rows matching all three of name, trip and object type. For example, two "photo" rows
  // and one "note" row under the same name and trip give 2 for "photo". Rows with NULL in trip_id
  // or object_type never count.
  @Override
  public Object countByNameTripType(final String name, final String tripId, final String objectType, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE name = ? AND trip_id = ? AND object_type = ?";
    // Three bind slots, filled in the order the placeholders appear: name, trip_id, object_type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, tripId);
    _argIndex = 3;
    _statement.bindString(_argIndex, objectType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

  // Counts rows that point at one object across all names. For example, one row each under two
  // names for the same object_id gives 2.
  @Override
  public Object countByObjectId(final String objectId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE object_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, objectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

  // Counts the rows for a name within one trip. This count matches the rows that
  // deleteByNameAndTrip would remove for the same arguments.
  @Override
  public Object countByNameAndTrip(final String name, final String tripId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE name = ? AND trip_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

  // Counts rows whose name and object_id both match. For the same arguments, this equals the
  // number deleteByNameAndObject would return if nothing changes between the two calls.
  @Override
  public Object countByNameAndObject(final String name, final String objectId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_action WHERE name = ? AND object_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, objectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

  // Deletes all rows for one object_id under any name and returns the count removed. For example,
  // rows under three names for that object give 3.
  @Override
  public Object deleteByObjectId(final String objectId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByObjectId.acquire();
        _stmt.bindString(1, objectId);
        try {
          // The explicit transaction makes the multi-row delete commit as one step or roll back
          // entirely on failure.
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Releases the shared statement even if the transaction threw, so the next
          // deleteByObjectId call can acquire it.
          __preparedStmtOfDeleteByObjectId.release(_stmt);
        }
      }
    }, $completion);
  }
}
