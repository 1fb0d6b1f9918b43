/*
 * Handles three CartFragment callbacks chosen by kind. Kind 0 takes an order response, hides the
 * alert dialog and asks the user to confirm payment, handing each answer to payIfConfirmed; kind 1
 * stops the pull-to-refresh spinner and shows the error; any other kind turns the response into a
 * MerchOrder and dispatches it to the store as an update.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.AppAction;

import app.analytics.events.DialogHost;

import app.dialog.FespliStore;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.MerchOrder;

import app.fragment.FragmentUtils;

import store.StateStore;
import io.reactivex.rxjava3.functions.Consumer;

public final class OrderConfirmConsumer implements Consumer {

    public final int kind;

    public final CartFragment owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CartFragment this$0 = this.owner;
                APIResource resource = (APIResource) value;
                CartFragment.Companion companion = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Dialog dialog = this$0.getAlertDialog();
                if (dialog != null) {
                    // hide only makes the dialog invisible; unlike the dismiss in
                    // CartResultConsumer, it does not tear the dialog down.
                    dialog.hide();
                }

                Intrinsics.checkNotNullExpressionValue(resource, "it");
                MerchOrder merchOrder = new MerchOrder(resource);
                Context c = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
                Context c2 = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(c2, "requireContext()");
                // The confirm text comes from the order's getLocalizedText with the
                // cart_order_pay_confirm_message key.
                String localizedText = merchOrder.getLocalizedText("cart_order_pay_confirm_message", c2);
                // The confirm dialog's disposable is kept in paymentSubscription; each emitted
                // answer is passed to payIfConfirmed together with this order.
                this$0.paymentSubscription = DialogHost.DialogHostKt.showConfirm(this$0, c, null, localizedText, null, null, false, 56, null).subscribe(confirmed -> payIfConfirmed(this$0, merchOrder, (Boolean) confirmed));
                return;
            }
            case 1: {
                CartFragment this$02 = this.owner;
                Throwable it = (Throwable) value;
                CartFragment.Companion companion2 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = this$02.swipeRefreshLayout;
                // An uninitialized swipeRefreshLayout raises Kotlin's uninitialized-property
                // exception instead of showing the error.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    Context c3 = this$02.requireContext();
                    Intrinsics.checkNotNullExpressionValue(c3, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    DialogHost.DialogHostKt.showError(this$02, c3, null, it);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
            }
            default: {
                CartFragment this$03 = this.owner;
                APIResource resource2 = (APIResource) value;
                CartFragment.Companion companion3 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Without a store the response is dropped with no message.
                StateStore store = FragmentUtils.storeOf(this$03);
                if (store != null) {
                    Intrinsics.checkNotNullExpressionValue(resource2, "it");
                    MerchOrder merchOrder2 = new MerchOrder(resource2);
                    store.dispatch(new AppAction.MerchOrderUpdated(merchOrder2));
                    return;
                }
                return;
            }
        }
    }

    /**
     * A confirmed order goes on to payment as the cart's
     * own confirm does (MerchOrderPayments.confirmMerchOrder); a fragment without a store sends
     * nothing.
     */
    private static void payIfConfirmed(CartFragment fragment, MerchOrder merchOrder, Boolean confirmed) {
        // This looks the store up with getStore, giving a FespliStore, rather than the storeOf
        // used in the other branches.
        FespliStore store = FragmentUtils.getStore(fragment);
        // confirmed is unboxed first, so a null Boolean throws NullPointerException before the
        // store is checked.
        if (confirmed && store != null) {
            MerchOrderPaymentsKt.confirmMerchOrder(store, merchOrder.getId());
        }
    }

    public OrderConfirmConsumer(CartFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
