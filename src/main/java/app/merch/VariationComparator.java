package app.merch;

import com.solbevia.fespli.model.Variation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts variations by ascending priority. A null variation counts as priority 0, and a null
 * priority sorts before any value.
 */
public final class VariationComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Variation variation = (Variation) first;
        Integer priority = variation == null ? Integer.valueOf(0) : variation.getPriority();
        Variation variation2 = (Variation) second;
        return ComparisonsKt.compareValues(priority, variation2 != null ? variation2.getPriority() : Integer.valueOf(0));
    }
}
