/*
 * Orders MerchOrder objects by creation time, comparing the millisecond values from getCreatedAt;
 * for example, 1000 sorts before 2000.
 */
package app.action;

import com.solbevia.fespli.model.MerchOrder;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class MerchOrderTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((MerchOrder) o).getCreatedAt().getTime(), ((MerchOrder) o1).getCreatedAt().getTime());
    }
}
