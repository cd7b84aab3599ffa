/*
 * Stores and reads article_tag rows through a RoomDatabase for PlaceLinkDao callers. The
 * constructor builds an insertion adapter and an update adapter once, and they are reused on every
 * call. insertLink runs the insert inside a write transaction through CoroutinesRoom and suspends
 * until it finishes. findLink runs a cancellable read that maps at most one row back to an
 * ArticleTagEntity. The latest-update date crosses the database boundary as a long through
 * DateConverter.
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

import app.entity.ArticleTagEntity;
import com.telretec.triple.persistence.room.converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PlaceLinkDao over the article_tag table: one tag per id and destination.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleTagDao implements PlaceLinkDao {
  private final RoomDatabase database;

  // Holds the compiled INSERT OR REPLACE and binds an entity's four fields on each use; insertLink
  // calls it.
  private final EntityInsertionAdapter<ArticleTagEntity> __insertionAdapterOfArticleTagEntity;

  private final EntityDeletionOrUpdateAdapter<ArticleTagEntity> __updateAdapterOfArticleTagEntity;

  public ArticleTagDao(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfArticleTagEntity = new EntityInsertionAdapter<ArticleTagEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a uniqueness or primary-key
        // constraint is deleted and the new row is written, so saving the same tag twice leaves
        // one row holding the later values.
        return "INSERT OR REPLACE INTO `article_tag` (`id`,`destination_id`,`name`,`article_latest_updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ArticleTagEntity value) {
        // Bind indices 1 to 4 follow the column order of the INSERT text. Id, destination id and
        // name go through bindString with no null branch, so none of the three may be null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getDestinationId());
        stmt.bindString(3, value.getName());
        // When DateConverter returns a null Long, slot 4 is stored as SQL NULL instead of a
        // number.
        final Long _tmp_4 = DateConverter.toTimestamp(value.getArticleLatestUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfArticleTagEntity = new EntityDeletionOrUpdateAdapter<ArticleTagEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement and throws on a constraint clash, leaving the
        // matched row as it was.
        return "UPDATE OR ABORT `article_tag` SET `id` = ?,`destination_id` = ?,`name` = ?,`article_latest_updated_at` = ? WHERE `id` = ? AND `destination_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ArticleTagEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getDestinationId());
        stmt.bindString(3, value.getName());
        final Long _tmp_4 = DateConverter.toTimestamp(value.getArticleLatestUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        // Slots 5 and 6 fill the WHERE clause with the same id and destination id as slots 1 and
        // 2. For example, tag t1 in d1 binds t1, d1, name, time, t1, d1, so only that one row is
        // rewritten and its key stays the same.
        stmt.bindString(5, value.getId());
        stmt.bindString(6, value.getDestinationId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database needs no converter instances for this DAO, because DateConverter is reached
    // only through static calls.
    return Collections.emptyList();
  }

  @Override
  public Object insertLink(final ArticleTagEntity entity, final Continuation<? super Long> $completion) {
    // The true flag asks Room to run the callable on its transaction path; the caller suspends
    // until the callable returns.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The result is the row id SQLite reports for the written row. The transaction is marked
          // successful only after the insert returns, so if it throws, endTransaction in the
          // finally block rolls the insert back.
          final Long _result = __insertionAdapterOfArticleTagEntity.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findLink(final String id, final String destinationId, final Continuation<? super ArticleTagEntity> $completion) {
    final String _sql = "SELECT * FROM article_tag WHERE id = ? AND destination_id = ?";
    // Takes a pooled query sized for two arguments and binds id first, then destination id, to
    // match the placeholders. The finally block below releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, destinationId);
    // The signal lets Room stop the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ArticleTagEntity>() {
      @Override
      public ArticleTagEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfArticleLatestUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "article_latest_updated_at");
          final ArticleTagEntity _result;
          // Only the first row is read. If no row matches the id and destination pair, the suspend
          // call returns null.
          if (_cursor.moveToFirst()) {
            final ArticleTagEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDestinationId;
            _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Date _tmpArticleLatestUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfArticleLatestUpdatedAt)) {
              _tmpArticleLatestUpdatedAt = null;
            } else {
              _tmpArticleLatestUpdatedAt = DateConverter.toDate(_cursor.getLong(_cursorIndexOfArticleLatestUpdatedAt));
            }
            // The entity needs a date, so a row whose article_latest_updated_at is NULL makes
            // findLink throw IllegalStateException instead of returning it.
            if (_tmpArticleLatestUpdatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item = new ArticleTagEntity(_tmpId,_tmpDestinationId,_tmpName,_tmpArticleLatestUpdatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and this happens
          // whether the mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
