package app.state;

import app.spots.MySpotEntity;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * The arguments are swapped, so the newest date comes first.
 */
public final class GroupOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((MySpotEntity) t2).getDate(), ((MySpotEntity) t).getDate());
    }
}
