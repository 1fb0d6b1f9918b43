package app.checkout3;

import android.content.Context;

import loading.LoadingDialog;
import app.analytics.events.DialogHost;

/**
 * Shows errors with the Context given at construction instead of asking the fragment for one.
 */
public final class ErrorCallback implements mj.d_2 {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    public final Context context;

    public ErrorCallback(CoinOrderPaymentFragment2 fragment, Context context, int id) {
        this.id = id;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void c(Object obj) {
        switch (this.id) {
            case 0: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Context context = this.context;
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                bl.i_2.f(fragment, "this$0");
                bl.i_2.f(context, "$c");
                // Only id 0 also closes the loading dialog before showing the error.
                LoadingDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                bl.i_2.e(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                return;
            }
            default: {
                CoinOrderPaymentFragment2 fragment = this.fragment;
                Context context = this.context;
                Throwable error = (Throwable) obj;
                CoinOrderPaymentFragment2.Companion companion = CoinOrderPaymentFragment2.Companion;
                bl.i_2.f(fragment, "this$0");
                bl.i_2.f(context, "$c");
                bl.i_2.e(error, "it");
                DialogHost.DialogHostKt.showError(fragment, context, null, error);
                // Cleared after the error is shown; on success, PaymentResultCallback case 3
                // clears it.
                fragment.applicationSubscription = null;
                return;
            }
        }
    }
}
