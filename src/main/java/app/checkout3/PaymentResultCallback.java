/*
 * Holds five result handlers for the coin order payment fragment, chosen by the constructor id,
 * each writing into the fragment's fields. Id 0 closes the loading dialog and shows a parsed order
 * as complete. Id 1 shows an error, and id 2 stores the customer address and rebuilds the list. Id
 * 3 stores the Stripe client and starts a PaymentSession, and any other id clears the pending
 * coinOrder and closes the dialog.
 */
package app.checkout3;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.CoinOrder;
import com.solbevia.fespli.model.CustomerAddress;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;

import app.backgrounds.BindingInflater;
import loading.LoadingDialog;
import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentResultCallback implements Consumer {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    public PaymentResultCallback(CoinOrderPaymentFragment2 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0: {
                // Same steps as OrderResultCallback's success branch.
                CoinOrderPaymentFragment2 fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoadingDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                // When the resource does not parse to an order, only the dialog dismissal has
                // happened.
                CoinOrder order = CoinOrder.Companion.fromResource(resource);
                if (order != null) {
                    fragment.showOrderComplete(order);
                    return;
                }
                return;
            }
            case 1: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                // The error path leaves the loading dialog as it is.
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                return;
            }
            case 2: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                CustomerAddress customerAddress = (CustomerAddress) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null address is stored as given before the list is rebuilt.
                fragment.customerAddress = customerAddress;
                fragment.rebuildItems();
                return;
            }
            case 3: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Stripe stripe = (Stripe) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Steps in order: store Stripe, build the session from the fragment and
                // BindingInflater's config, and init it with the fragment as listener. Then call
                // updatePaymentItem and clear applicationSubscription, the field ErrorCallback's
                // default branch clears on failure.
                fragment.stripe = stripe;
                fragment.paymentSession = new PaymentSession(fragment, BindingInflater.createPaymentSessionConfig());
                PaymentSession paymentSession = fragment.paymentSession;
                paymentSession.init(fragment);
                fragment.updatePaymentItem();
                fragment.applicationSubscription = null;
                return;
            }
            default: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The pending coinOrder is cleared before the dialog is handled, and no completion
                // screen is shown whether or not a dialog was open.
                fragment.coinOrder = null;
                LoadingDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
