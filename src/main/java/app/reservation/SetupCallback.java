/*
 * Rx consumer that feeds setup results into the order detail fragment, with the branch chosen by
 * kind. Kind 0 shows a Throwable in the error dialog. Kind 1 stores a loaded CustomerAddress and
 * re-renders the order details. Any other kind receives a Stripe instance, keeps it on the
 * fragment, and builds and initializes a payment session.
 */
package app.reservation;

import android.content.Context;

import app.analytics.events.DialogHost;
import app.backgrounds.BindingInflater;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.CustomerAddress;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;

import io.reactivex.rxjava3.functions.Consumer;

public final class SetupCallback implements Consumer {
    public final int kind;

    public final ReservationOrderDetailFragment fragment;

    public SetupCallback(ReservationOrderDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
        case 0: {
            Throwable error = (Throwable) value;
            ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
            Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
            // requireContext throws IllegalStateException if the fragment has detached before the
            // error arrives.
            Context context = reservationOrderDetailFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullExpressionValue(error, "it");
            DialogHost.DefaultImpls.showError(reservationOrderDetailFragment, context, null, error);
            return;
        }
        case 1: {
            CustomerAddress customerAddress = (CustomerAddress) value;
            ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
            Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
            // The address is stored without a null check before renderOrderDetails runs.
            reservationOrderDetailFragment.customerAddress = customerAddress;
            reservationOrderDetailFragment.renderOrderDetails();
            return;
        }
        default: {
            Stripe stripe = (Stripe) value;
            ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
            Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
            // Stored so that getStripe returns it when the pay flow confirms through Stripe.
            reservationOrderDetailFragment.setStripe(stripe);
            PaymentSession paymentSession = new PaymentSession(reservationOrderDetailFragment, BindingInflater.createPaymentSessionConfig());
            reservationOrderDetailFragment.paymentSession = paymentSession;
            paymentSession.init(reservationOrderDetailFragment);
            // The fragment's reference to the setup subscription is dropped once the Stripe value
            // has been handled; it is not disposed here.
            reservationOrderDetailFragment.paymentInitSubscription = null;
            return;
        }
        }
    }
}
