/*
 * Consumer for API responses that turns each response into a TicketOrder and publishes it to the
 * app store as a TicketOrderUpdated action. The int selector decides whether the fragment's
 * progress dialog is closed first. Selector 0 only dispatches, while any other value dismisses the
 * dialog, calls the fragment's onDismiss and then dispatches.
 */
package ticketorder;

import io.reactivex.rxjava3.functions.Consumer;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.TicketOrder;
import app.action.AppAction;
import store.StateStore;
import app.fragment.FragmentUtils;
import loading.LoadingDialog;

public final class CheckoutFragmentCallback implements Consumer {
    public final /* synthetic */ int type;
    public final TicketOrderDetailFragment fragment;

    public /* synthetic */ CheckoutFragmentCallback(TicketOrderDetailFragment ticketOrderDetailFragment, int i) {
        this.type = i;
        this.fragment = ticketOrderDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.type) {
            case 0: {
                TicketOrderDetailFragment fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                TicketOrder order = TicketOrder.Companion.fromResponse(resource);
                // When fromResponse gives null, or FragmentUtils.getStore gives null, the response
                // is dropped without any action or message.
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
                APIResource resource = (APIResource) obj;
                // The dialog is closed before parsing, so it goes away even when the response
                // holds no order.
                android.app.Dialog dialog = fragment.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                fragment.onDismiss();
                TicketOrder order = TicketOrder.Companion.fromResponse(resource);
                if (order != null) {
                    StateStore store = FragmentUtils.getStore(fragment);
                    if (store != null) {
                        store.dispatch(new AppAction.TicketOrderUpdated(order));
                    }
                }
                return;
            }
        }
    }
}
