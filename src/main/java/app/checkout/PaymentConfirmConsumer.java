/*
 * Receives the user's answer to the pay prompt; on yes it shows a progress message and creates a
 * merch order for the captured product and payment method, sending success to OrderResultConsumer
 * and errors to CheckoutStepConsumer, and keeps the observer in paymentSubscription.
 */
package app.checkout;

import android.content.Context;

import com.solbevia.fespli.api.CreateMerchOrderParams;
import com.solbevia.fespli.model.PaymentMethodType;
import com.quarizo.fes.R;

import app.api.ApiClient2;
import app.analytics.events.DialogHost;

import kotlin.jvm.internal.Intrinsics;

import reactive.ObservableUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public final class PaymentConfirmConsumer implements Consumer {
    /**
     * Everything the request needs is captured at construction, so accept uses only its Boolean
     * argument from the stream.
     */
    public final CartFragment owner;
    public final Context context;
    public final ApiClient2 api;
    public final int productId;
    public final PaymentMethodType methodType;

    @Override
    public final void accept(Object that) {
        CartFragment this$0 = owner;
        Context c = context;
        ApiClient2 api = this.api;
        int productId = this.productId;
        PaymentMethodType methodType = this.methodType;
        Boolean confirmed = (Boolean) that;
        CartFragment.Companion companion = CartFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(c, "$c");
        Intrinsics.checkNotNullParameter(api, "$api");
        Intrinsics.checkNotNullParameter(methodType, "$methodType");
        // A null Boolean throws when unboxed here; false does nothing, leaving no request and no
        // progress message.
        if (confirmed) {
            DialogHost.DialogHostKt.showMessage(this$0, c, null, c.getString(R.string.progress_title));
            Observable call = ObservableUtils.applySchedulers(api.merchOrderAPI.createOrder(new CreateMerchOrderParams(productId, methodType)));
            // Both handlers use kind 2, which reaches each class's default branch: order handling
            // in OrderResultConsumer and error display in CheckoutStepConsumer.
            OrderResultConsumer onSuccess = new OrderResultConsumer(this$0, 2);
            CheckoutStepConsumer onError = new CheckoutStepConsumer(this$0, 2);
            io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
            LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer());
            call.subscribe(observer);
            // The observer is a Disposable, so paymentSubscription can cancel the pending request.
            this$0.paymentSubscription = observer;
        }

    }

    public PaymentConfirmConsumer(CartFragment cartFragment, Context context, ApiClient2 api, int productId, PaymentMethodType methodType) {
        this.owner = cartFragment;
        this.context = context;
        this.api = api;
        this.productId = productId;
        this.methodType = methodType;
    }
}
