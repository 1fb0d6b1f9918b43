/*
 * Supplies ephemeral keys to the Stripe SDK by requesting one from apiClient.stripeAPI with the
 * SDK's API version and the ticket holder's optional count, then forwarding the key text or an
 * error to the listener. compositeDisposable holds the observer of the request in progress. While
 * it is non-empty, further key requests are dropped, and the observer removes itself when its
 * request ends.
 */
package app.api;

import app.state.TicketHolder;
import reactive.ObservableUtils;
import com.solbevia.fespli.api.StripeParams;
import com.stripe.android.EphemeralKeyProvider;
import com.stripe.android.EphemeralKeyUpdateListener;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public final class StripeEphemeralKeyProvider implements EphemeralKeyProvider {

    public final ApiClient2 apiClient;
    public final TicketHolder ticketHolder;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public StripeEphemeralKeyProvider(ApiClient2 apiClient, TicketHolder ticketHolder) {
        this.apiClient = apiClient;
        this.ticketHolder = ticketHolder;
    }

    @Override
    public final void createEphemeralKey(String apiVersion, final EphemeralKeyUpdateListener keyUpdateListener) {
        // Skip while an earlier key request is still held by the disposables.
        CompositeDisposable disposables = this.compositeDisposable;
        int pending = 0;
        if (!disposables.isDisposed()) {
            synchronized (disposables) {
                if (!disposables.isDisposed()) {
                    pending = disposables.size();
                }
            }
        }
        if (pending != 0) {
            return;
        }
        Observable keyRequest = ObservableUtils.toObservable(this.apiClient.stripeAPI.create(new StripeParams(apiVersion, this.ticketHolder.getOptionalCount())));
        Consumer onSuccess = key -> keyUpdateListener.onKeyUpdate(key.toString());
        // The listener always gets a non-null message: a throwable without one is reported with
        // the fixed fallback text, always with code 0.
        Consumer<Throwable> onError = error -> keyUpdateListener.onKeyUpdateFailure(0, error.getMessage() == null ? "Failed to prepare payment backend" : error.getMessage());
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.compositeDisposable.add(observer);
        // delete removes the observer without disposing it, and doFinally runs on success, error
        // or disposal, so the next createEphemeralKey can start. The add above must come before
        // subscribe: a request that ends synchronously would otherwise delete first and leave an
        // entry that blocks every later call.
        keyRequest.doFinally(() -> this.compositeDisposable.delete(observer)).subscribe(observer);
    }
}
