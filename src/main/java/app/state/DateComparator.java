/*
 * Orders LineupTimetableItem values newest first, because compareValues gets the second item's
 * date before the first's.
 */
package app.state;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class DateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Date dateB = ((LineupTimetableItem) b).date();
        // A missing date becomes the epoch, so undated items sort last.
        if (dateB == null) {
            dateB = new Date(0);
        }
        Date dateA = ((LineupTimetableItem) a).date();
        if (dateA == null) {
            dateA = new Date(0);
        }
        return ComparisonsKt.compareValues(dateB, dateA);
    }
}
