/*
 * Maps SearchPoiHistoryEntity objects to and from rows of searchPoiHistory for suspend callers.
 * getGeotagLinks reads a list, insertLink upserts one entity and updateLink rewrites one existing
 * row. The constructor builds an insertion adapter and an update adapter that bind the same
 * thirteen columns in the same order with the same null handling, and getGeotagLinks reads those
 * columns back by name. Every call is handed to CoroutinesRoom.execute, which runs the Callable
 * away from the caller and resumes the given Continuation with its result. Both writes run inside
 * an explicit transaction on the shared RoomDatabase.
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

import app.entity.SearchPoiHistoryEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of GeotagLinkDao over the searchPoiHistory table. The entity fields are
 * stored in the columns the mapper fills them from: poiName in documentType, poiAddress in
 * imageUrl, poiCategory in name, poiPhone in comment, poiWebsite in description, poiDescription in
 * myHotelId and lastVisitedAt in createdAt.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchPoiHistoryDaoImpl implements GeotagLinkDao {
  // Shared by the read query and both write transactions; both adapters are built on this same
  // instance.
  private final RoomDatabase database;

  // Built once in the constructor and reused by every insertLink call, so the INSERT statement is
  // prepared once and then rebound for each entity.
  private final EntityInsertionAdapter<SearchPoiHistoryEntity> __insertionAdapterOfSearchPoiHistoryEntity;

  // Used only by updateLink; its handle method reports how many rows the UPDATE changed.
  private final EntityDeletionOrUpdateAdapter<SearchPoiHistoryEntity> __updateAdapterOfSearchPoiHistoryEntity;

  public SearchPoiHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfSearchPoiHistoryEntity = new EntityInsertionAdapter<SearchPoiHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes this an upsert. A new row whose key clashes with an existing one
        // deletes the old row and writes the new one, so every column is overwritten, including
        // nullable ones left null, and nothing is merged.
        return "INSERT OR REPLACE INTO `searchPoiHistory` (`tripId`,`geotagId`,`poiRegionId`,`poiId`,`documentType`,`imageUrl`,`name`,`comment`,`description`,`latitude`,`longitude`,`myHotelId`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SearchPoiHistoryEntity value) {
        // tripId, geotagId and poiId are bound with no null check, so the entity must hold
        // non-null values for them; each nullable text column gets an explicit bindNull instead.
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        if (value.getPoiRegionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPoiRegionId());
        }
        stmt.bindString(4, value.getPoiId());
        if (value.getPoiName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoiName());
        }
        if (value.getPoiAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPoiAddress());
        }
        if (value.getPoiCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPoiCategory());
        }
        if (value.getPoiPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoiPhone());
        }
        if (value.getPoiWebsite() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPoiWebsite());
        }
        // Latitude and longitude are primitive doubles, so they are always written as numbers and
        // never as NULL.
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindDouble(11, value.getLongitude());
        if (value.getPoiDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPoiDescription());
        }
        // DateConverter turns the Date into a Long timestamp. A null result is stored as SQL NULL,
        // and getGeotagLinks reads that back as a null lastVisitedAt.
        final Long _tmp_13 = DateConverter.toTimestamp(value.getLastVisitedAt());
        if (_tmp_13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_13);
        }
      }
    };
    this.__updateAdapterOfSearchPoiHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchPoiHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its change if the change would break a
        // constraint, instead of replacing another row. A WHERE clause that matches nothing
        // changes no row.
        return "UPDATE OR ABORT `searchPoiHistory` SET `tripId` = ?,`geotagId` = ?,`poiRegionId` = ?,`poiId` = ?,`documentType` = ?,`imageUrl` = ?,`name` = ?,`comment` = ?,`description` = ?,`latitude` = ?,`longitude` = ?,`myHotelId` = ?,`createdAt` = ? WHERE `tripId` = ? AND `geotagId` = ? AND `poiId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SearchPoiHistoryEntity value) {
        // Parameters 1 to 13 mirror the insertion adapter exactly, so a change to one bind method
        // must be made in both.
        stmt.bindString(1, value.getTripId());
        stmt.bindString(2, value.getGeotagId());
        if (value.getPoiRegionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPoiRegionId());
        }
        stmt.bindString(4, value.getPoiId());
        if (value.getPoiName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoiName());
        }
        if (value.getPoiAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPoiAddress());
        }
        if (value.getPoiCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPoiCategory());
        }
        if (value.getPoiPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoiPhone());
        }
        if (value.getPoiWebsite() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPoiWebsite());
        }
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindDouble(11, value.getLongitude());
        if (value.getPoiDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPoiDescription());
        }
        final Long _tmp_13 = DateConverter.toTimestamp(value.getLastVisitedAt());
        if (_tmp_13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_13);
        }
        // Parameters 14 to 16 fill the WHERE clause with the entity's own key. The matched row is
        // therefore the one with the same tripId, geotagId and poiId, and its key columns are set
        // to the values they already hold.
        stmt.bindString(14, value.getTripId());
        stmt.bindString(15, value.getGeotagId());
        stmt.bindString(16, value.getPoiId());
      }
    };
  }

  // Declares that no converter instances have to be supplied; DateConverter is only called
  // statically in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getGeotagLinks(final String tripId, final String geotagId, final Continuation<? super List<SearchPoiHistoryEntity>> $completion) {
    // A stored row with a non-empty tripId matches only on tripId, and a row whose tripId is empty
    // matches on a non-empty geotagId instead. For tripId "t1" and geotagId "g1", rows ("t1", "x")
    // and ("", "g1") match, while ("", "") and ("t2", "g1") do not. An empty tripId argument can
    // match only through geotagId. Rows come newest createdAt first, and SQLite sorts rows with a
    // NULL createdAt last under DESC.
    final String _sql = "SELECT * FROM searchPoiHistory WHERE (tripId != '' AND tripId = ?) OR (tripId == '' AND geotagId != '' AND geotagId = ?) ORDER BY createdAt DESC";
    // Acquires a pooled query sized for two arguments. It has to be released in the finally block
    // below so the pooled entry is handed back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    _argIndex = 2;
    _statement.bindString(_argIndex, geotagId);
    // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction. The Object returned is the
    // suspend-function result: either the list or the coroutine-suspended marker.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SearchPoiHistoryEntity>>() {
      @Override
      public List<SearchPoiHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // fails at once if a column is missing, rather than reading the wrong one.
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfGeotagId = CursorUtil.getColumnIndexOrThrow(_cursor, "geotagId");
          final int _cursorIndexOfPoiRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiRegionId");
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
          final int _cursorIndexOfPoiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPoiCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPoiPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPoiWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPoiDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "myHotelId");
          final int _cursorIndexOfLastVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Pre-sized to the row count. When nothing matches, the method returns this empty list,
          // never null.
          final List<SearchPoiHistoryEntity> _result = new ArrayList<SearchPoiHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchPoiHistoryEntity _item;
            final String _tmpTripId;
            // The three key columns are read without an isNull check, matching the non-null
            // binding on write.
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpGeotagId;
            _tmpGeotagId = _cursor.getString(_cursorIndexOfGeotagId);
            final String _tmpPoiRegionId;
            if (_cursor.isNull(_cursorIndexOfPoiRegionId)) {
              _tmpPoiRegionId = null;
            } else {
              _tmpPoiRegionId = _cursor.getString(_cursorIndexOfPoiRegionId);
            }
            final String _tmpPoiId;
            _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            final String _tmpPoiAddress;
            if (_cursor.isNull(_cursorIndexOfPoiAddress)) {
              _tmpPoiAddress = null;
            } else {
              _tmpPoiAddress = _cursor.getString(_cursorIndexOfPoiAddress);
            }
            final String _tmpPoiCategory;
            if (_cursor.isNull(_cursorIndexOfPoiCategory)) {
              _tmpPoiCategory = null;
            } else {
              _tmpPoiCategory = _cursor.getString(_cursorIndexOfPoiCategory);
            }
            final String _tmpPoiPhone;
            if (_cursor.isNull(_cursorIndexOfPoiPhone)) {
              _tmpPoiPhone = null;
            } else {
              _tmpPoiPhone = _cursor.getString(_cursorIndexOfPoiPhone);
            }
            final String _tmpPoiWebsite;
            if (_cursor.isNull(_cursorIndexOfPoiWebsite)) {
              _tmpPoiWebsite = null;
            } else {
              _tmpPoiWebsite = _cursor.getString(_cursorIndexOfPoiWebsite);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpPoiDescription;
            if (_cursor.isNull(_cursorIndexOfPoiDescription)) {
              _tmpPoiDescription = null;
            } else {
              _tmpPoiDescription = _cursor.getString(_cursorIndexOfPoiDescription);
            }
            final Date _tmpLastVisitedAt;
            if (_cursor.isNull(_cursorIndexOfLastVisitedAt)) {
              _tmpLastVisitedAt = null;
            } else {
              // Turns the stored Long back into a Date, the inverse of the toTimestamp call in
              // both bind methods.
              _tmpLastVisitedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfLastVisitedAt));
            }
            // Only the four key fields go through the constructor, and every other field is filled
            // by a setter, so the entity needs a setter for each of them.
            _item = new SearchPoiHistoryEntity(_tmpTripId,_tmpGeotagId,_tmpPoiRegionId,_tmpPoiId);
            _item.setPoiName(_tmpPoiName);
            _item.setPoiAddress(_tmpPoiAddress);
            _item.setPoiCategory(_tmpPoiCategory);
            _item.setPoiPhone(_tmpPoiPhone);
            _item.setPoiWebsite(_tmpPoiWebsite);
            _item.setLatitude(_tmpLatitude);
            _item.setLongitude(_tmpLongitude);
            _item.setPoiDescription(_tmpPoiDescription);
            _item.setLastVisitedAt(_tmpLastVisitedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws: the cursor is closed first and then the pooled query is
          // released.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertLink(final SearchPoiHistoryEntity entity, final Continuation<? super Long> $completion) {
    // true marks a write, so Room runs the Callable on its transaction executor. The explicit
    // begin and end below make the insert atomic.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row. On a key clash under REPLACE, this is the
          // rowid of the newly inserted replacement row.
          final Long _result = __insertionAdapterOfSearchPoiHistoryEntity.insertAndReturnId(entity);
          // If insertAndReturnId throws, this line is skipped and endTransaction rolls the insert
          // back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLink(final SearchPoiHistoryEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of rows changed, which is 0 when no row has the entity's
          // key. In that case nothing is inserted.
          final Integer _result = __updateAdapterOfSearchPoiHistoryEntity.handle(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
