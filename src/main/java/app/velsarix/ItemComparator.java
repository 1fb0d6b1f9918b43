/*
 * Comparator for ProductDetail values: compare casts its first argument to ProductDetail and
 * requires it to be non-null.
 */
package app.velsarix;

import java.util.Comparator;
import java.util.Objects;

import app.state.ProductDetail;

public final class ItemComparator<T> implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        Objects.requireNonNull((ProductDetail)o);
        throw null;
    }
}
