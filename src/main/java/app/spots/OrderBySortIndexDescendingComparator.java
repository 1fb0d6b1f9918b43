/*
 * Orders MapGroup values by sort index, largest first, by comparing the second argument's index
 * against the first's.
 */
package app.spots;

import java.util.Comparator;

import app.state.MapGroup;
import kotlin.comparisons.ComparisonsKt;

public final class OrderBySortIndexDescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((MapGroup) b).getSortIndex(), ((MapGroup) a).getSortIndex());
    }
}
