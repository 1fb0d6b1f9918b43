/*
 * Consumer that finishes Stripe setup for the fragment or reports its failure, chosen by the int
 * selector. Selector 0 shows the Throwable in an error dialog. Any other value stores the Stripe
 * instance, builds a PaymentSession from the shared config and initialises it with the fragment.
 */
package ticketorder;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;
import app.analytics.events.DialogHost;
import app.backgrounds.BindingInflater;

public final class CheckoutStripeCallback implements Consumer {
    public final /* synthetic */ int type;
    public final TicketOrderDetailFragment fragment;

    public /* synthetic */ CheckoutStripeCallback(TicketOrderDetailFragment ticketOrderDetailFragment, int i) {
        this.type = i;
        this.fragment = ticketOrderDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.type) {
            case 0: {
                TicketOrderDetailFragment fragment = this.fragment;
                Throwable error = (Throwable) obj;
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                return;
            }
            default: {
                TicketOrderDetailFragment fragment = this.fragment;
                Stripe stripe = (Stripe) obj;
                fragment.stripe = stripe;
                (fragment.paymentSession = new PaymentSession(fragment, BindingInflater.paymentSessionConfig())).init(fragment);
                // Only the fragment's reference is dropped once the session is ready, and the
                // subscription itself is not disposed here.
                fragment.setupSubscription = null;
                return;
            }
        }
    }
}
