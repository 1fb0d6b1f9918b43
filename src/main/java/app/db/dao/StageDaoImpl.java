/*
 * Stores and loads stage rows in the stages table through Room's database object. Writes go
 * through one insertion adapter that flattens each StageEntity into twelve bound columns. It
 * encodes the category as JSON and spreads the optional logo image over the type, value, width and
 * height columns, and the reads rebuild the entity by reversing that mapping. insertAll and
 * deleteAll each wrap their statement in a transaction, while getById and getAll run pooled
 * queries and close the cursor and release the query in a finally block. One converter instance
 * serves both the write path and the read path, so both use the same JSON form.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.store.StageCategoryConverter;


import com.solbevia.fespli.model.StageCategory;

import entity.CategoryImage;
import entity.StageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements StageDao over a single RoomDatabase; each of its four methods first runs Room's check
 * that it is not inside a suspending transaction.
 */
public final class StageDaoImpl implements StageDao {
  /**
   * Every statement, query and transaction goes through this database; the adapter and the delete
   * statement are built against the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Turns StageCategory into the text kept in the category column and back; bind and both read
   * methods share this one instance.
   */
  public final StageCategoryConverter stageCategoryConverter = new StageCategoryConverter();

  /**
   * Compiled once in the constructor and reused by every insertAll batch.
   */
  public final EntityInsertionAdapter<StageEntity> __insertionAdapterOfStage;

  /**
   * Shared statement that deletes all stages, acquired and released around each deleteAll call.
   */
  public final StageDeleteAllQuery __deleteAllQuery;

  public StageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds by position, so the order of the bind calls must match the column list in
    // createQuery; adding a column means changing both.
    this.__insertionAdapterOfStage = new EntityInsertionAdapter<StageEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with a stored one on a unique or primary key
        // replaces it, so an insert with an existing key does not fail.
        return "INSERT OR REPLACE INTO `stages` (`id`,`priority`,`lineup_priority`,`name`,`color_name`,`group`,`url`,`category`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final StageEntity value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.priority);
        statement.bindLong(3, value.lineupPriority);
        // Each nullable string gets an explicit NULL when absent, so the read side can tell a
        // missing value from an empty string.
        if (value.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.name);
        }
        if (value.colorName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.colorName);
        }
        if (value.group == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.group);
        }
        if (value.url == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.url);
        }
        // The category is stored as its JSON encoding
        final StageCategory _tmpCategory = value.category;
        // A null category skips the converter and binds NULL; a non-null one binds the text toJson
        // returns, or NULL if that is null.
        String _tmp = null;
        if (_tmpCategory != null) {
          _tmp = stageCategoryConverter.toJson(_tmpCategory);
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // The logo image has no column of its own: its four fields go into columns 9 to 12, and a
        // null image fills all four with NULL.
        final CategoryImage _tmpI = value.logoImage;
        if (_tmpI != null) {
          if (_tmpI.type == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpI.type);
          }
          if (_tmpI.value == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpI.value);
          }
          // Width and height are primitives and always bound, so an image with null type and
          // value, width 0 and height 0 still stores two zeros and reads back as a non-null image.
          statement.bindLong(11, _tmpI.width);
          statement.bindLong(12, _tmpI.height);
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    new AtomicBoolean(false);
    this.__deleteAllQuery = new StageDeleteAllQuery(__db);
  }

  /**
   * All stages in one call are inserted in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the batch, so with three
   * stages and a failure on the third, none are stored.
   */
  @Override
  public void insertAll(final StageEntity... stages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStage.insert(stages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every stage row; the shared statement is acquired before the transaction and released
   * in finally after endTransaction, so it is returned even when the delete throws.
   */
  @Override
  public void deleteAll() {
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
   * Returns the stage whose id matches, or null when none does; the int id is widened to long for
   * binding.
   */
  @Override
  public StageEntity getById(final int id) {
    // The query object comes from Room's pool and must be released once the cursor is closed,
    // which the finally block does.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * from stages where id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    StageEntity _result = null;
    final Cursor _cursor = __db.query(_sql, null);
    try {
      // Columns are looked up by name, so SELECT * works whatever the table's column order is; a
      // missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfLineupPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_priority");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "color_name");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // LIMIT 1 leaves at most one row; an empty cursor leaves _result null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpLineupPriority;
        _tmpLineupPriority = _cursor.getInt(_cursorIndexOfLineupPriority);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColorName;
        if (_cursor.isNull(_cursorIndexOfColorName)) {
          _tmpColorName = null;
        } else {
          _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategory);
        }
        final StageCategory _tmpCategory;
        // fromJson receives the raw column text, including null when the column is NULL.
        _tmpCategory = stageCategoryConverter.fromJson(_tmp);
        final CategoryImage _tmpI;
        // The image is rebuilt only when at least one of its four columns is non-NULL, which
        // undoes the all-NULL write for a stage without a logo image.
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
          _tmpI = null;
        } else {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          _tmpI = new CategoryImage(_tmpType,_tmpValue,_tmpWidth,_tmpHeight);
        }
        _result = new StageEntity(_tmpId,_tmpPriority,_tmpLineupPriority,_tmpName,_tmpColorName,_tmpGroup,_tmpUrl,_tmpCategory,_tmpI);
      }
    } finally {
      _cursor.close();
      _sql.release();
    }
    return _result;
  }

  /**
   * Loads every stage with no ORDER BY, so the list follows SQLite's row order; an empty table
   * gives an empty list, not null.
   */
  @Override
  public List<StageEntity> getAll() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM stages", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_sql, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfLineupPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_priority");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "color_name");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // Sized to the row count, so adding every row needs no reallocation.
      final List<StageEntity> _result = new ArrayList<StageEntity>(_cursor.getCount());
      // Each row goes through the same column mapping as getById.
      while(_cursor.moveToNext()) {
        final StageEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpLineupPriority;
        _tmpLineupPriority = _cursor.getInt(_cursorIndexOfLineupPriority);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColorName;
        if (_cursor.isNull(_cursorIndexOfColorName)) {
          _tmpColorName = null;
        } else {
          _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategory);
        }
        final StageCategory _tmpCategory;
        _tmpCategory = stageCategoryConverter.fromJson(_tmp);
        final CategoryImage _tmpI;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
          _tmpI = null;
        } else {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          _tmpI = new CategoryImage(_tmpType,_tmpValue,_tmpWidth,_tmpHeight);
        }
        _item = new StageEntity(_tmpId,_tmpPriority,_tmpLineupPriority,_tmpName,_tmpColorName,_tmpGroup,_tmpUrl,_tmpCategory,_tmpI);
        _result.add(_item);
      }
      // The finally block still runs after this return, closing the cursor and releasing the query
      // once the list is built.
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }
}
