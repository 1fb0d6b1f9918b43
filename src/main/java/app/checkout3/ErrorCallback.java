/*
 * Shows a request failure as an error dialog for the coin order payment fragment, using the
 * Context captured at construction. Id 0 closes the loading dialog first. Any other id leaves the
 * dialog alone and then clears the fragment's applicationSubscription.
 */
package app.checkout3;

import android.content.Context;

import loading.LoadingDialog;
import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorCallback implements Consumer {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    /**
     * Captured when the callback is made and passed to showError, so neither branch calls
     * requireContext on the fragment.
     */
    public final Context context;

    public ErrorCallback(CoinOrderPaymentFragment2 fragment, Context context, int id) {
        this.id = id;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Context context = this.context;
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$c");
                // The dialog field may be null, in which case nothing is dismissed.
                LoadingDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                return;
            }
            default: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Context context = this.context;
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$c");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                // PaymentResultCallback's id 3 success branch clears the same field.
                fragment.applicationSubscription = null;
                return;
            }
        }
    }
}
