package app.action;

import com.solbevia.fespli.model.ShopOrder;
import java.util.Comparator;
import sk.a_2;

/**
 * Orders shop orders by createdAt in milliseconds; a null createdAt throws.
 */
public final class ShopOrderTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return a_2.b(((ShopOrder) o).createdAt.getTime(), ((ShopOrder) o1).createdAt.getTime());
    }
}
