package app.effects;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import app.state.ProductDetail;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * The app's Google Play Billing connection: one billing client, connected on demand, and the
 * purchases the store holds. Where no store app is installed the client answers unavailable, and
 * the connection ends in an error (nothing purchased).
 */
public final class BillingManager implements PurchasesUpdatedListener {
    public static final BillingManager INSTANCE = new BillingManager();

    /** The application's context, which the billing client binds the store's service from. */
    public static Context context;

    private BillingClient client;

    private BillingManager() {
    }

    /** Connects the billing client: emits this manager once it is ready, an error when it is not. */
    public static void connectBillingClient(ObservableEmitter emitter) {
        if (INSTANCE.client == null) {
            INSTANCE.client = BillingClient.newBuilder(context).setListener(INSTANCE).enablePendingPurchases().build();
        }
        if (INSTANCE.client.isReady()) {
            emitter.onNext(INSTANCE);
            emitter.onComplete();
            return;
        }
        INSTANCE.client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onNext(INSTANCE);
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(new IllegalStateException("billing unavailable: " + result.getResponseCode() + " " + result.getDebugMessage()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                emitter.tryOnError(new IllegalStateException("billing service disconnected"));
            }
        });
    }

    /** The store's purchased in-app products (the cart's product type, e.g. "Photo"), one per purchase. */
    public Observable<List<ProductDetail>> purchasedProducts(String productType) {
        return Observable.create(emitter -> client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            List<ProductDetail> products = new ArrayList<>();
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    products.add(new ProductDetail());
                }
            }
            emitter.onNext(products);
            emitter.onComplete();
        }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }
}
