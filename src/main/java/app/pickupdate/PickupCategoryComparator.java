/*
 * Orders PickupDateCategory values by descending priority, because it compares the second
 * argument's priority against the first's; for priorities 1 and 5, the 5 sorts first.
 */
package app.pickupdate;

import com.solbevia.fespli.model.PickupDateCategory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PickupCategoryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T category1, T category2) {
        return ComparisonsKt.compareValues(((PickupDateCategory) category2).getPriority(), ((PickupDateCategory) category1).getPriority());
    }
}
