/*
 * Consumer for an order request made from the detail fragment. Selector 0 parses the APIResource
 * into a TicketOrder and dispatches TicketOrderUpdated to the app's StateStore. Any other selector
 * shows the Throwable in the fragment's error dialog. Case 0 matches case 0 of
 * CheckoutFragmentCallback without the progress-dialog step.
 */
package ticketorder;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.TicketOrder;
import app.analytics.events.DialogHost;
import app.action.AppAction;
import store.StateStore;
import app.fragment.FragmentUtils;

public final class TicketOrderFragmentCallback implements Consumer {
    public final /* synthetic */ int type;
    public final TicketOrderDetailFragment fragment;

    /**
     * The parameter is typed as TicketOrderDetailFragment whatever its name says. The selector is
     * stored unchecked, so any value but 0 leads to the error branch.
     */
    public /* synthetic */ TicketOrderFragmentCallback(TicketOrderDetailFragment ticketOrderConfirmFragment, int i) {
        this.type = i;
        this.fragment = ticketOrderConfirmFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.type) {
            case 0: {
                TicketOrderDetailFragment fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                TicketOrder order = TicketOrder.Companion.fromResponse(resource);
                if (order != null) {
                    StateStore store = FragmentUtils.getStore(fragment);
                    if (store != null) {
                        store.dispatch(new AppAction.TicketOrderUpdated(order));
                    }
                }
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
