/*
 * Orders Variation objects by priority, treating a null Variation as priority 0. Kotlin's
 * compareValues sorts a null priority first, and priorities 2 then 5 compare negative.
 */
package app.merch;

import com.solbevia.fespli.model.Variation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VariationComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Variation firstVariation = (Variation) first;
        Integer priority = firstVariation == null ? Integer.valueOf(0) : firstVariation.getPriority();
        Variation secondVariation = (Variation) second;
        return ComparisonsKt.compareValues(priority, secondVariation != null ? secondVariation.getPriority() : Integer.valueOf(0));
    }
}
