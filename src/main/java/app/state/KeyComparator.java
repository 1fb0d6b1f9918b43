/*
 * Casts both arguments to LineupTimetableItem and compares them with Kotlin compareValues, which
 * sorts a null date before any non-null date.
 */
package app.state;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator<T> implements Comparator {
    /** Orders timetable items by their date. */
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((LineupTimetableItem) first).date(), ((LineupTimetableItem) second).date());
    }
}
