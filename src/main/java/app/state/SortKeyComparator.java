/*
 * Compares LineupItem objects by getEarliestTime with b's value passed first; Kotlin's
 * compareValues ranks null lowest, so an item with no time sorts last.
 */
package app.state;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by earliest time
public final class SortKeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        LineupItem itemB = (LineupItem) b;
        LineupItem itemA = (LineupItem) a;

        return ComparisonsKt.compareValues(itemB.getEarliestTime(), itemA.getEarliestTime());
    }
}
