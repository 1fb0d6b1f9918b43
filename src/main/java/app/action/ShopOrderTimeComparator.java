/*
 * Orders ShopOrder objects by creation time, comparing the millisecond values of their createdAt
 * dates, so earlier orders sort first.
 */
package app.action;

import com.solbevia.fespli.model.ShopOrder;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ShopOrderTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((ShopOrder) o).createdAt.getTime(), ((ShopOrder) o1).createdAt.getTime());
    }
}
