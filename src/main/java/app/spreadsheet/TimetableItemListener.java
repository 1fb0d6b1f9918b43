/*
 * Callbacks a timetable cell raises, each passed the cell itself.
 */
package app.spreadsheet;

public interface TimetableItemListener
{
    void onCellClick(TimetableItemCellBase cell);
    void onCellSelected(TimetableItemCellBase cell);
}
