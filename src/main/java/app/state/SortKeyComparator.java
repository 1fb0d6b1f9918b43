package app.state;

import java.util.Comparator;

// Descending by earliest time
public final class SortKeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object pub, Object sub) {
        LineupItem it = (LineupItem) sub;
        LineupItem it3 = (LineupItem) pub;

        return sk.a_2.b(it.getEarliestTime(), it3.getEarliestTime());
    }
}
