/*
 * A shared statement that deletes every row of the stages table; callers acquire it, run it, then
 * release it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StageDeleteAllQuery extends SharedSQLiteStatement {
  public StageDeleteAllQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM stages";
    return _query;
  }
}
