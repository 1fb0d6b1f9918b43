/*
 * Orders LineupTimetableItem values by date() in ascending order; no rank is read.
 */
package lineup;

import java.util.Comparator;

import app.state.LineupTimetableItem;

import kotlin.comparisons.ComparisonsKt;

public final class RankComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // compareValues places a null date before any non-null date. Elements of other types throw
        // ClassCastException.
        return ComparisonsKt.compareValues(((LineupTimetableItem) t).date(), ((LineupTimetableItem) t2).date());
    }
}
