/*
 * One Rx consumer class serves three callbacks of the payment fragment, chosen by the mode given
 * at construction. Mode 0 receives a Stripe client and starts a payment session, mode 1 receives
 * created orders, and any other mode receives an error. Each instance writes into the fragment it
 * holds, so it must be built with the fragment whose state it updates.
 */
package app.reservation;

import android.content.Context;

import com.solbevia.fespli.model.ReservationOrder;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.functions.Consumer;

import app.backgrounds.BindingInflater;

import app.analytics.events.DialogHost;

import java.util.List;

public final class CheckoutResultHandler implements Consumer {
    public final int mode;
    public final ReservationOrderPaymentFragment fragment;

    public CheckoutResultHandler(ReservationOrderPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                Stripe it = (Stripe) obj;
                fragment.stripe = it;
                // The session is built with the fragment as host and the shared session config.
                PaymentSession paymentSession = new PaymentSession(fragment, BindingInflater.paymentSessionConfig());
                fragment.paymentSession = paymentSession;
                // The client and the session are both stored on the fragment before init is called
                // with the fragment as its listener.
                paymentSession.init(fragment);
                return;
            }
            case 1: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                List<ReservationOrder> list = (List) obj;
                // A null progress dialog is skipped. Otherwise the dialog is closed before the
                // orders go to notifyOrderCreated.
                AlertDialog dialog = fragment.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                fragment.notifyOrderCreated(list);
                return;
            }
            default: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                Throwable throwable = (Throwable) obj;
                Context requireContext = fragment.requireContext();
                DialogHost.DialogHostKt.showError(fragment, requireContext, null, throwable);
                return;
            }
        }
    }
}
