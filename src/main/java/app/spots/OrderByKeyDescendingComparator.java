/*
 * Orders MapGroup values by key, largest first, by passing the two arguments to compareValues in
 * swapped order.
 */
package app.spots;

import java.util.Comparator;

import app.state.MapGroup;
import kotlin.comparisons.ComparisonsKt;

public final class OrderByKeyDescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((MapGroup) b).getKey(), ((MapGroup) a).getKey());
    }
}
