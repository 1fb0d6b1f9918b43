/*
 * Maps rows of the user_spots table to UserSpotEntity objects and back through Room's low-level
 * statement and cursor API. The constructor builds two statement adapters over the shared
 * RoomDatabase: an inline INSERT OR REPLACE adapter that binds all ten columns, and a
 * UserSpotDeleteAdapter that binds only the name. Each write method runs one adapter inside its
 * own transaction. Each read method acquires a pooled RoomSQLiteQuery, binds its arguments, walks
 * a Cursor and rebuilds entities column by column. One DateConverter instance is shared by every
 * bind and read, so dates are stored and loaded through the same Long representation.
 */
package app.db.dao;

import android.database.Cursor;

import util.DateConverter;

import entity.UserSpotEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class UserSpotDaoImpl implements ArtistDao2 {
  // Database that every statement and query runs against; it also owns the transaction that the
  // write methods begin and end.
  public final RoomDatabase __db;

  // Upsert adapter: because the SQL says INSERT OR REPLACE, a row that collides on a unique or
  // primary key replaces the stored row instead of raising a conflict error.
  public final EntityInsertionAdapter<UserSpotEntity> __insertAdapter;

  // Binds only the name column, so one delete statement affects every row whose name equals the
  // entity's name, not just one row.
  public final EntityDeletionOrUpdateAdapter<UserSpotEntity> __deleteAdapter;

  // Used by both the bind path and the three readers for created_at and updated_at, so a value
  // written here is read back through the matching conversion.
  public final DateConverter dateConverter = new DateConverter();

  public UserSpotDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<UserSpotEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 10 used below; adding or moving a
        // column means renumbering every bind call in this method.
        return "INSERT OR REPLACE INTO `user_spots` (`name`,`id`,`user_id`,`title`,`description`,`lat`,`lng`,`is_liked`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSpotEntity value) {
        // Nullable text columns are bound with bindNull explicitly, because Android's bindString
        // rejects a null value with an exception.
        if (value.name == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.name);
        }
        // id is a primitive, so it is always bound as a number and never as NULL.
        statement.bindLong(2, value.id);
        if (value.userId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.userId);
        }
        if (value.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.title);
        }
        if (value.description == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.description);
        }
        statement.bindDouble(6, value.lat);
        statement.bindDouble(7, value.lng);
        final int _tmp;
        // SQLite has no boolean type: the flag is stored as 1 or 0 and the readers turn any
        // nonzero value back into true.
        _tmp = value.isLiked ? 1 : 0;
        statement.bindLong(8, _tmp);
        Long _tmp_1;
        // If the converter yields null, the column is stored as NULL rather than 0, which the
        // readers later turn back into a null Date.
        _tmp_1 = dateConverter.toTimestamp(value.createdAt);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        Long _tmp_2;
        _tmp_2 = dateConverter.toTimestamp(value.updatedAt);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
      }
    };
    // The delete adapter is a separate class but shares this same database.
    this.__deleteAdapter = new UserSpotDeleteAdapter(__db);
  }

  @Override
  public void insertArtists(final UserSpotEntity... artists) {
    // Room forbids these blocking calls inside a suspending transaction, so this check throws
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // All entities in the array are handled in one transaction: setTransactionSuccessful is
    // reached only if every statement succeeds, and endTransaction in finally then commits or
    // rolls back, so a failure midway leaves no partial change.
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the adapter's statement once per entity; an empty array
      // runs nothing and the transaction commits with no changes.
      __deleteAdapter.handleMultiple(artists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateArtists(final UserSpotEntity... artists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert reuses one compiled statement, rebinding and executing it for each entity in the
      // array.
      __insertAdapter.insert(artists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserSpotEntity> getAllArtists() {
    final String _sql = "SELECT * FROM user_spots";
    // No arguments are bound, so the query is acquired with a size of 0; it comes from Room's
    // shared pool and has to be handed back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null cancellation signal means the query cannot be cancelled once it starts.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indices are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter; a missing column throws here instead of reading the wrong data.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // getCount presizes the list; an empty table gives an empty list, never null.
      final List<UserSpotEntity> _result = new ArrayList<UserSpotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserSpotEntity _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final double _tmpLat;
        // Doubles are read without a null check, so a NULL lat or lng comes back as 0.0.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp != 0;
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        // The isNull check has to come first, because getLong on a NULL column returns 0, which
        // would turn a missing date into a real timestamp.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1);
        final Date _tmpUpdatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_2);
        // The argument order must match UserSpotEntity's constructor; the name and id come first,
        // mirroring the column order of the insert SQL.
        _item = new UserSpotEntity(_tmpName,_tmpId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpLat,_tmpLng,_tmpIsLiked,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed in finally, so an exception during
      // mapping still releases them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserSpotEntity getArtistByName(final String name) {
    // LIMIT 1 plus moveToFirst means only one matching row is mapped; if several spots share a
    // name, which one comes back depends on SQLite's row order.
    final String _sql = "SELECT * from user_spots where name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL, and since name = NULL is never true in SQL, the query then finds
    // nothing and the method returns null.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final UserSpotEntity _result;
      // An empty result gives null rather than an exception, so callers must null-check the
      // returned entity.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp != 0;
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1);
        final Date _tmpUpdatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_2);
        _result = new UserSpotEntity(_tmpName,_tmpId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpLat,_tmpLng,_tmpIsLiked,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserSpotEntity> getArtistsByDate(final long date) {
    // The cutoff is compared with the stored Long, so date must use the same units
    // DateConverter.toTimestamp produces; rows with a NULL updated_at never match.
    final String _sql = "SELECT * FROM user_spots WHERE updated_at >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<UserSpotEntity> _result = new ArrayList<UserSpotEntity>(_cursor.getCount());
      // Row mapping here matches getAllArtists step for step; any change to the columns has to be
      // repeated in all three readers.
      while (_cursor.moveToNext()) {
        final UserSpotEntity _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp != 0;
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1);
        final Date _tmpUpdatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_2);
        _item = new UserSpotEntity(_tmpName,_tmpId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpLat,_tmpLng,_tmpIsLiked,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
