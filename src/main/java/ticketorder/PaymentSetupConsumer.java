/*
 * Handles one of two Rx emissions for a TicketOrderPaymentFragment, and the variant picks which.
 * Variant 0 shows the emitted Throwable through DialogHost's showError. Any other value sets up
 * payment from an emitted Stripe instance. The numbering is the reverse of AddressConsumer, where
 * 0 is the success branch.
 */
package ticketorder;

import android.content.Context;

import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;

import app.analytics.events.DialogHost;
import app.backgrounds.BindingInflater;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentSetupConsumer implements Consumer {
    public final int variant;
    public final TicketOrderPaymentFragment fragment;

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        TicketOrderPaymentFragment ticketOrderPaymentFragment = this.fragment;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(ticketOrderPaymentFragment, "this$0");
                Context requireContext = ticketOrderPaymentFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                DialogHost.DialogHostKt.showError(ticketOrderPaymentFragment, requireContext, (String) null, th);
                return;
            default:
                Stripe stripe = (Stripe) obj;
                Intrinsics.checkNotNullParameter(ticketOrderPaymentFragment, "this$0");
                // The Stripe object is stored first. Then a PaymentSession is built from the
                // fragment and the key from BindingInflater.getPublishableKey(), and it is
                // assigned to the fragment's field before init runs on it.
                ticketOrderPaymentFragment.stripe = stripe;
                (ticketOrderPaymentFragment.paymentSession = new PaymentSession(ticketOrderPaymentFragment, BindingInflater.getPublishableKey())).init(ticketOrderPaymentFragment);
                // loadSubscription is cleared only on this path; the error branch leaves it as it
                // was.
                ticketOrderPaymentFragment.loadSubscription = null;
                return;
        }
    }

    public PaymentSetupConsumer(TicketOrderPaymentFragment ticketOrderPaymentFragment, int i) {
        this.variant = i;
        this.fragment = ticketOrderPaymentFragment;
    }
}
