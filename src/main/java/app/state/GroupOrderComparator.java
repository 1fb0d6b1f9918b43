package app.state;

import entity.MySpot;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * The arguments are swapped, so the newest date comes first.
 */
public final class GroupOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((MySpot) t2).updatedAt, ((MySpot) t).updatedAt);
    }
}
