/*
 * Consumer that either loads a fetched order into the fragment or reports a failure, chosen by the
 * int given at construction. Selector 0 parses the APIResource into fragment.order and redraws,
 * and any other value shows the Throwable in an error dialog.
 */
package ticketorder;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.TicketOrder;
import app.analytics.events.DialogHost;

public final class CheckoutOrderCallback implements Consumer {
    public final /* synthetic */ int type;
    public final TicketOrderDetailFragment fragment;

    public /* synthetic */ CheckoutOrderCallback(TicketOrderDetailFragment ticketOrderDetailFragment, int i) {
        this.type = i;
        this.fragment = ticketOrderDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.type) {
            case 0: {
                TicketOrderDetailFragment fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                // There is no null check here, so a response without an order sets fragment.order
                // to null before renderItems runs.
                fragment.order = TicketOrder.Companion.fromResponse(resource);
                fragment.renderItems();
                return;
            }
            default: {
                TicketOrderDetailFragment fragment = this.fragment;
                Throwable error = (Throwable) obj;
                Context context = fragment.requireContext();
                DialogHost.DefaultImpls.showError(fragment, context, null, error);
                return;
            }
        }
    }
}
