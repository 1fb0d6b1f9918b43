package lineup;

import java.util.Comparator;

import app.state.LineupTimetableItem;

import sk.a_2;

/**
 * Orders LineupTimetableItem elements by date(). An element of any other type throws
 * ClassCastException.
 */
public final class RankComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return a_2.b(((LineupTimetableItem) t).date(), ((LineupTimetableItem) t2).date());
    }
}
