/*
 * Single-method callback asking the implementer to refresh its content.
 */
package app.timetable;

public interface RefreshListener {
    void refresh();
}
