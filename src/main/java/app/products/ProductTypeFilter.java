package app.products;

import java.util.List;

import app.effects.BillingManager;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a connected billing manager to the list of purchased products of one product type (e.g.
 * "Photo"), emitted once.
 */
public final class ProductTypeFilter implements Function<Object, ObservableSource<List<Object>>> {
    public final String productType;

    public ProductTypeFilter(String productType) {
        this.productType = productType;
    }

    @Override
    public final ObservableSource<List<Object>> apply(Object billing) {
        return (ObservableSource) ((BillingManager) billing).purchasedProducts(productType);
    }
}
