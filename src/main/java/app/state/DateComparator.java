package app.state;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders by date, latest first. A missing date counts as the epoch, so it normally sorts last.
 */
public final class DateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Date date = ((LineupTimetableItem) obj2).date();
        if (date == null) {
            date = new Date(0);
        }
        Date date2 = ((LineupTimetableItem) obj).date();
        if (date2 == null) {
            date2 = new Date(0);
        }
        return ComparisonsKt.compareValues(date, date2);
    }
}
