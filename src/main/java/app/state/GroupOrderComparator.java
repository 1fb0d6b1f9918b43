/*
 * Orders MySpot rows by updatedAt newest first; rows whose updatedAt is null sort after all
 * others.
 */
package app.state;

import entity.MySpot;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class GroupOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((MySpot) b).updatedAt, ((MySpot) a).updatedAt);
    }
}
