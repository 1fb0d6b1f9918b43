package app.state;

import com.solbevia.fespli.model.SpotCategory;

import java.util.Comparator;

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

        return sk.a_2.b(it.priority, it2.priority);
    }
}
