/*
 * Rx consumer that takes a Throwable and shows it in the fragment's error dialog, using the
 * fragment and context captured at construction. Every kind value takes the same path, so kind
 * does not change the result.
 */
package app.reservation;

import android.content.Context;

import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorCallback implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0 falls to the default branch, which does
     * the same work.
     */
    public final int kind;

    public final ReservationOrderDetailFragment fragment;

    public final Context context;

    public ErrorCallback(ReservationOrderDetailFragment fragment, Context context, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
        case 0: {
            // The value is cast to Throwable, so any other type throws ClassCastException. A null
            // throwable fails the null check below before any dialog is shown.
            Throwable error = (Throwable) value;
            Intrinsics.checkNotNullParameter(this.fragment, "this$0");
            Intrinsics.checkNotNullParameter(this.context, "$c");
            Intrinsics.checkNotNullExpressionValue(error, "it");
            DialogHost.DefaultImpls.showError(this.fragment, this.context, null, error);
            return;
        }
        default: {
            Throwable error = (Throwable) value;
            Intrinsics.checkNotNullParameter(this.fragment, "this$0");
            Intrinsics.checkNotNullParameter(this.context, "$c");
            Intrinsics.checkNotNullExpressionValue(error, "it");
            DialogHost.DefaultImpls.showError(this.fragment, this.context, null, error);
            return;
        }
        }
    }
}
