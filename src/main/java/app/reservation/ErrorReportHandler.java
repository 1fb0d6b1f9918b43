/*
 * Rx error consumer that shows a received Throwable in the fragment's error dialog. It uses a
 * Context captured at construction rather than asking the fragment for one. Mode 0 and every other
 * mode run the same steps.
 */
package app.reservation;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.events.DialogHost;

public final class ErrorReportHandler implements Consumer {
    public final int mode;
    public final ReservationOrderPaymentFragment fragment;
    /**
     * The context given at construction is used to build the dialog in place of the fragment's
     * own.
     */
    public final Context context;

    public ErrorReportHandler(ReservationOrderPaymentFragment fragment, Context context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        if (mode != 0) {
            final ReservationOrderPaymentFragment fragment = this.fragment;
            final Context context = this.context;
            Throwable e = (Throwable) obj;
            DialogHost.DialogHostKt.showError(fragment, context, null, e);
            return;
        }
        final ReservationOrderPaymentFragment fragment = this.fragment;
        final Context context = this.context;
        Throwable e = (Throwable) obj;
        DialogHost.DialogHostKt.showError(fragment, context, null, e);
    }
}
