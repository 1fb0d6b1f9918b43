/*
 * Declares read, bulk-insert, delete-all and liked-only access to timetable rows.
 */
package app.db.dao;

import java.util.List;

import entity.Timetable;

public interface TimetableDao {
  List<Timetable> getAllTimetables();

  Timetable getTimetableById(final int id);

  void deleteAllTimetables();

  void insertTimetables(final Timetable... timetables);

  List getLikedTimetables();
}
