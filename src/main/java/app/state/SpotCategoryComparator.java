package app.state;

import com.solbevia.fespli.model.SpotCategory;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by priority
public final class SpotCategoryComparator<T> implements Comparator {

    /**
     * The arguments are swapped, sub before pub, before the priorities are compared. Both must be
     * SpotCategory, or the cast throws.
     */
    @Override
    public final int compare(Object pub, Object sub) {
        SpotCategory it = (SpotCategory) sub;
        SpotCategory it2 = (SpotCategory) pub;

        return ComparisonsKt.compareValues(it.priority, it2.priority);
    }
}
