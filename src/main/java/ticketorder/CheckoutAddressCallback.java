/*
 * A single RxJava Consumer that holds a detail fragment and picks its behaviour from the int it
 * was built with. Selectors 0 and 1 treat the value as a Throwable and show it through the
 * fragment's error dialog. Any other selector treats the value as a CustomerAddress, stores it on
 * the fragment and redraws.
 */
package ticketorder;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;
import com.solbevia.fespli.model.CustomerAddress;
import app.analytics.events.DialogHost;

public final class CheckoutAddressCallback implements Consumer {
    public final /* synthetic */ int type;
    public final TicketOrderDetailFragment fragment;

    public /* synthetic */ CheckoutAddressCallback(TicketOrderDetailFragment ticketOrderDetailFragment, int i) {
        this.type = i;
        this.fragment = ticketOrderDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 and 1 run the same code, and every other selector value, negative ones included,
        // falls to the address branch.
        switch(this.type) {
            case 0: {
                TicketOrderDetailFragment fragment = this.fragment;
                Throwable error = (Throwable) obj;
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                return;
            }
            case 1: {
                TicketOrderDetailFragment fragment = this.fragment;
                Throwable error = (Throwable) obj;
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                return;
            }
            default: {
                TicketOrderDetailFragment fragment = this.fragment;
                CustomerAddress address = (CustomerAddress) obj;
                // The address is stored before renderItems so that the redraw reads the new value.
                fragment.customerAddress = address;
                fragment.renderItems();
                return;
            }
        }
    }
}
