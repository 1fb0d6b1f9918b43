package app.state;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by earliest time
public final class SortKeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object pub, Object sub) {
        LineupItem it = (LineupItem) sub;
        LineupItem it3 = (LineupItem) pub;

        return ComparisonsKt.compareValues(it.getEarliestTime(), it3.getEarliestTime());
    }
}
