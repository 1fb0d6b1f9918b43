package app.state;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Ascending by date, so the earliest item comes first.
 */
public final class ItemOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((LineupTimetableItem) t).date(), ((LineupTimetableItem) t2).date());
    }
}
