/*
 * Orders LineupTimetableItem entries by date, earliest first; an item whose date is null sorts
 * before the rest.
 */
package app.state;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((LineupTimetableItem) a).date(), ((LineupTimetableItem) b).date());
    }
}
