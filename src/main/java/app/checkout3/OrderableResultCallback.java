/*
 * Receives the fetched CoinOrderable for the coin order payment fragment, or the error if the
 * fetch failed, depending on the constructor id. Id 0 stores the orderable, rebuilds the list and
 * starts the payment session. Any other id shows the Throwable as an error dialog.
 */
package app.checkout3;

import android.content.Context;

import com.solbevia.fespli.model.CoinOrderable;

import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class OrderableResultCallback implements Consumer {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    public OrderableResultCallback(CoinOrderPaymentFragment2 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                CoinOrderable coinOrderable = (CoinOrderable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The value is stored, with no null check, before rebuildItems and then
                // initPaymentSession run in that order.
                fragment.coinOrderable = coinOrderable;
                fragment.rebuildItems();
                fragment.initPaymentSession();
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
                // No loading dialog is dismissed on this path.
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                return;
            }
        }
    }
}
