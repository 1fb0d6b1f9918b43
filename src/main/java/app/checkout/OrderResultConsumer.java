/*
 * Handles order-request outcomes for a CartFragment, chosen by kind: kinds 0 and 1 both show the
 * Throwable in an error dialog, and any other kind turns a successful response into a MerchOrder,
 * hides the alert dialog, calls showOrderComplete and dispatches the order update to the store
 * when there is one.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;

import app.action.AppAction;

import app.analytics.events.DialogHost;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.MerchOrder;

import app.fragment.FragmentUtils;

import store.StateStore;
import io.reactivex.rxjava3.functions.Consumer;

public final class OrderResultConsumer implements Consumer {

    public final int kind;

    public final CartFragment owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CartFragment this$0 = this.owner;
                Throwable it = (Throwable) value;
                CartFragment.Companion companion = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context c = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                DialogHost.DialogHostKt.showError(this$0, c, null, it);
                return;
            }
            // Kind 1 runs exactly the same steps as kind 0.
            case 1: {
                CartFragment this$02 = this.owner;
                Throwable it2 = (Throwable) value;
                CartFragment.Companion companion2 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context c2 = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(c2, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                DialogHost.DialogHostKt.showError(this$02, c2, null, it2);
                return;
            }
            // PaymentConfirmConsumer subscribes with kind 2, so a created order lands here.
            default: {
                CartFragment this$03 = this.owner;
                APIResource resource = (APIResource) value;
                CartFragment.Companion companion3 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                MerchOrder merchOrder = new MerchOrder(resource);
                // The alert dialog is hidden first, then the completion is shown, then the store
                // is updated; a missing store skips only the dispatch.
                Dialog dialog = this$03.getAlertDialog();
                if (dialog != null) {
                    dialog.hide();
                }

                this$03.showOrderComplete(merchOrder);
                StateStore store = FragmentUtils.storeOf(this$03);
                if (store != null) {
                    store.dispatch(new AppAction.MerchOrderUpdated(merchOrder));
                }

                return;
            }
        }
    }

    public OrderResultConsumer(CartFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
