// Stand-in for the app's Google Play Billing connection (billing client setup and the purchases it
// holds; billing is a store service that is not rebuilt here). Nothing is bought: every product type
// answers "not purchased" (an empty list).
package app.effects;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class BillingManager {
    public static final BillingManager INSTANCE = new BillingManager();

    private BillingManager() {
    }

    /** The connection is always ready: emits this manager once, then completes. */
    public static void connectBillingClient(ObservableEmitter emitter) {
        emitter.onNext(INSTANCE);
        emitter.onComplete();
    }

    /** The purchased products of one product type (e.g. "Photo"): none. */
    public List<Object> purchasedProducts(String productType) {
        return new ArrayList<>();
    }
}
