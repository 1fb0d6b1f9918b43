package app.state;

import com.solbevia.fespli.model.SpotCategory;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by priority
public final class SpotCategoryComparator<T> implements Comparator {

    /**
     * The arguments are swapped, b before a, before the priorities are compared. Both must be
     * SpotCategory, or the cast throws.
     */
    @Override
    public final int compare(Object a, Object b) {
        SpotCategory categoryB = (SpotCategory) b;
        SpotCategory categoryA = (SpotCategory) a;

        return ComparisonsKt.compareValues(categoryB.priority, categoryA.priority);
    }
}
