/*
 * Handles the outcome of an order request for the coin order payment fragment. The id given at
 * construction picks the behavior. Id 0 takes the server resource: it closes any loading dialog
 * and turns the resource into a CoinOrder. It then either shows the finished order or, when
 * payment is still needed and a payment method type is set, asks the user to confirm and passes
 * the order to an OrderPaymentAction. Every other id takes a Throwable and shows it as an error
 * dialog.
 */
package app.checkout3;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.CoinOrder;
import com.solbevia.fespli.model.PaymentMethodType;

import actions.OrderPaymentAction;
import loading.LoadingDialog;
import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Each instance is one subscriber callback, and its id fixes which branch accept runs and so which
 * type obj must have.
 */
public final class CoinOrderCallback implements Consumer {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    public CoinOrderCallback(CoinOrderPaymentFragment2 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts obj to the type its id expects: a resource for 0 and a Throwable
        // otherwise, or a ClassCastException follows.
        switch (this.id) {
            case 0: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoadingDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                CoinOrder order = CoinOrder.Companion.fromResource(resource);
                // If the resource does not parse to an order, only the dialog dismissal has
                // happened.
                if (order != null) {
                    if (fragment.requiresPayment()) {
                        PaymentMethodType paymentMethodType = fragment.paymentMethodType;
                        // When no payment method type is set, the branch returns without showing a
                        // confirmation or the completed order.
                        if (paymentMethodType != null) {
                            Context context = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            // The confirm message comes from the order's orderable category, and
                            // the resulting subscription is kept in the fragment's
                            // orderSubscription field.
                            fragment.orderSubscription = DialogHost.DialogHostKt.showConfirm(fragment, context, null, order.getOrderable().getCategory().getConfirmMessage(), null, null, false, 24, null).subscribe(new OrderPaymentAction(fragment, order, paymentMethodType, 3));
                            return;
                        }
                        return;
                    }
                    fragment.showOrderComplete(order);
                    return;
                }
                return;
            }
            // Case 1 and the default run the same steps, so every id other than 0 shows the error.
            case 1: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                return;
            }
            default: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                return;
            }
        }
    }
}
