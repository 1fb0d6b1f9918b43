package app.action;

import com.solbevia.fespli.model.MerchOrder;
import java.util.Comparator;
import sk.a_2;

/**
 * Orders merch orders by createdAt in milliseconds; a null createdAt throws.
 */
public final class MerchOrderTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return a_2.b(((MerchOrder) o).createdAt.getTime(), ((MerchOrder) o1).createdAt.getTime());
    }
}
