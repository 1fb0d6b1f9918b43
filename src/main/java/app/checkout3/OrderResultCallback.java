/*
 * Handles the result of an order request for the coin order payment fragment, with the branch
 * fixed by the constructor id. Id 0 takes a Throwable and shows it as an error. Any other id takes
 * the returned resource, closes the loading dialog, and shows the order as complete when the
 * resource parses to a CoinOrder.
 */
package app.checkout3;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.CoinOrder;

import loading.LoadingDialog;
import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class OrderResultCallback implements Consumer {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    public OrderResultCallback(CoinOrderPaymentFragment2 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                // Unlike the success branch below, this error branch does not dismiss the loading
                // dialog.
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
                APIResource resource = (APIResource) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoadingDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intrinsics.checkNotNullExpressionValue(resource, "r");
                // fromResource can return null; then the loading dialog is closed but nothing else
                // is shown. Unlike CoinOrderCallback id 0, no payment confirmation is asked for
                // here.
                CoinOrder order = CoinOrder.Companion.fromResource(resource);
                if (order != null) {
                    fragment.showOrderComplete(order);
                    return;
                }
                return;
            }
        }
    }
}
