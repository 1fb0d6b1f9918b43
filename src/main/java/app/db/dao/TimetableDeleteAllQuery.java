/*
 * A shared statement that deletes every row of the timetables table; deleteAllTimetables acquires
 * it, runs it and releases it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimetableDeleteAllQuery extends SharedSQLiteStatement {
  public TimetableDeleteAllQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM timetables";
    return _query;
  }
}
