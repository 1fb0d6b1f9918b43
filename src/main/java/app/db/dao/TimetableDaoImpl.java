/*
 * Stores and loads timetable rows in the timetables table through Room's database object. The
 * insertion adapter turns each Timetable into nine bound columns. It converts the three dates to
 * long timestamps with the date converter, the liked flag to 0 or 1, and the tag list to text with
 * the tag store, and the three read methods undo the same conversions column by column. Inserts
 * and the delete-all run inside a transaction, while the reads use pooled queries that are
 * released with their cursor in a finally block. getLikedTimetables selects rows by comparing the
 * flag with 1, the value the adapter writes for true.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.store.TagStore;

import util.DateConverter;

import com.solbevia.fespli.model.Tag;

import entity.Timetable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements TimetableDao over one RoomDatabase; each of its five methods first checks that it is
 * not inside a suspending transaction.
 */
public final class TimetableDaoImpl implements TimetableDao {
  public final RoomDatabase __db;

  /**
   * Turns Date fields into Long timestamps for binding and back when reading; bind and all three
   * read methods share this instance.
   */
  public final DateConverter dateConverter = new DateConverter();

  /**
   * Writes the tag list as the text of the tags column and reads it back; the adapter and each
   * read method use this instance.
   */
  public final TagStore tagConverter = new TagStore();

  /**
   * Built once in the constructor and reused by every insertTimetables call.
   */
  public final EntityInsertionAdapter<Timetable> __insertionAdapterOfTimetable;

  public final TimetableDeleteAllQuery __deleteAllQuery;

  public TimetableDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the column list in createQuery: id at 1, the timestamps at 2, 3 and 7,
    // the three ids at 4 to 6, the flag at 8 and the tags at 9, so the two must change together.
    this.__insertionAdapterOfTimetable = new EntityInsertionAdapter<Timetable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a timetable that conflicts with a stored row on a unique or primary key
        // replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `timetables` (`id`,`start_at`,`finish_at`,`artist_id`,`stage_id`,`festival_date_id`,`liked_at`,`is_liked`,`tags`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Timetable value) {
        statement.bindLong(1, value.id);
        // Each date goes through toTimestamp and is stored as NULL when the converter returns
        // null, otherwise as a long.
        final Long _tmp = dateConverter.toTimestamp(value.startAt);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = dateConverter.toTimestamp(value.finishAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // The three ids have no NULL branch; they are stored as their int values widened to long.
        statement.bindLong(4, value.artistId);
        statement.bindLong(5, value.stageId);
        statement.bindLong(6, value.festivalDateId);
        final Long _tmp_2 = dateConverter.toTimestamp(value.likedAt);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final int _tmp_3;
        // true is stored as 1 and false as 0, the value getLikedTimetables filters on later.
        _tmp_3 = value.isLiked ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final String _tmp_4;
        // The text from writeTags is stored as NULL when it is null.
        _tmp_4 = tagConverter.writeTags(value.tags);
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
      }
    };
    new AtomicBoolean(false);
    this.__deleteAllQuery = new TimetableDeleteAllQuery(__db);
  }

  /**
   * Inserts the whole batch in one transaction; if any row fails, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written, so either all timetables in
   * the call are stored or none are.
   */
  @Override
  public void insertTimetables(final Timetable... timetables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimetable.insert(timetables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table through the shared statement, which is released in finally after the
   * transaction ends, even if the delete throws.
   */
  @Override
  public void deleteAllTimetables() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllQuery.release(_stmt);
    }
  }

  /**
   * Returns the timetable with the given id, or null when no row matches; the cursor is closed and
   * the pooled query released in finally.
   */
  @Override
  public Timetable getTimetableById(final int id) {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * from timetables where id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    Timetable _result = null;
    final Cursor _cursor = __db.query(_sql, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
      final int _cursorIndexOfFestivalDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartAt;
        final Long _tmp;
        // A NULL timestamp becomes a null Long, so fromTimestamp is given null rather than a
        // number read from a NULL column.
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartAt);
        }
        _tmpStartAt = dateConverter.fromTimestamp(_tmp);
        final Date _tmpFinishAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt);
        }
        _tmpFinishAt = dateConverter.fromTimestamp(_tmp_1);
        final int _tmpArtistId;
        _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final int _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        final int _tmpFestivalDateId;
        _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId);
        final Date _tmpLikedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt);
        }
        _tmpLikedAt = dateConverter.fromTimestamp(_tmp_2);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        // Any non-zero value counts as liked; for example, both 1 and 2 give true.
        _tmpIsLiked = _tmp_3 != 0;
        final List<Tag> _tmpTags;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        // readTags receives the raw text, or null for a NULL column.
        _tmpTags = tagConverter.readTags(_tmp_4);
        _result = new Timetable(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags);
      }
    } finally {
      _cursor.close();
      _sql.release();
    }
    return _result;
  }

  /**
   * Reads every timetable in SQLite's row order with the same per-column conversions as
   * getTimetableById; an empty table gives an empty list, not null.
   */
  @Override
  public List<Timetable> getAllTimetables() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM timetables", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_sql, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
      final int _cursorIndexOfFestivalDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Sized to the cursor's row count, so adding the rows needs no reallocation.
      final List<Timetable> _result = new ArrayList<Timetable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timetable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartAt);
        }
        _tmpStartAt = dateConverter.fromTimestamp(_tmp);
        final Date _tmpFinishAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt);
        }
        _tmpFinishAt = dateConverter.fromTimestamp(_tmp_1);
        final int _tmpArtistId;
        _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final int _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        final int _tmpFestivalDateId;
        _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId);
        final Date _tmpLikedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt);
        }
        _tmpLikedAt = dateConverter.fromTimestamp(_tmp_2);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_3 != 0;
        final List<Tag> _tmpTags;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = tagConverter.readTags(_tmp_4);
        _item = new Timetable(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags);
        _result.add(_item);
      }
      // The finally block still runs after this return, closing the cursor and releasing the
      // query.
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Returns every timetable whose is_liked column holds 1, converting each row exactly as
   * getAllTimetables does; an empty list means no row is liked.
   */
  @Override
  public List getLikedTimetables() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * from timetables where is_liked = ?", 1);
    int _argIndex = 1;
    final int _tmp;
    // 1 is what the adapter writes for true, so the rows that insertTimetables wrote with isLiked
    // set are the ones selected.
    _tmp = 1;
    _sql.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_sql, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
      final int _cursorIndexOfFestivalDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<Timetable> _result = new ArrayList<Timetable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timetable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartAt;
        // The temporaries are numbered one higher than in the other reads because _tmp holds the
        // bound flag; the mapping is otherwise the same.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartAt);
        }
        _tmpStartAt = dateConverter.fromTimestamp(_tmp_1);
        final Date _tmpFinishAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFinishAt);
        }
        _tmpFinishAt = dateConverter.fromTimestamp(_tmp_2);
        final int _tmpArtistId;
        _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final int _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        final int _tmpFestivalDateId;
        _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId);
        final Date _tmpLikedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLikedAt);
        }
        _tmpLikedAt = dateConverter.fromTimestamp(_tmp_3);
        final boolean _tmpIsLiked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_4 != 0;
        final List<Tag> _tmpTags;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = tagConverter.readTags(_tmp_5);
        _item = new Timetable(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }
}
