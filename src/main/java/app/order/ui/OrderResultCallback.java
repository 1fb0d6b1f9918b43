/*
 * Handles the outcome of a shop order request for a ShopOrderFragment as an RxJava Consumer, with
 * the branch fixed by the kind passed at construction. Both branches first stop the fragment's
 * pull-to-refresh spinner. Kind 0 then turns the received APIResource into a ShopOrder, stores it
 * on the fragment and calls bindItems. Every other kind treats the value as a Throwable and shows
 * it through the DialogHost error dialog, using the fragment's context.
 */
package app.order.ui;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ShopOrder;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Consumer class covers both outcomes, and accept checks the kind value again on every call.
 */
public final class OrderResultCallback implements Consumer {
    /**
     * 0 selects the success branch; any other value selects the error branch, not just 1.
     */
    public final int kind;
    /**
     * The fragment whose refresh spinner, order field and error dialog this callback drives.
     */
    public final ShopOrderFragment owner;

    public OrderResultCallback(ShopOrderFragment shopOrderFragment, int kind) {
        this.kind = kind;
        this.owner = shopOrderFragment;
    }

    // Kind 0 handles a loaded order, any other kind a failed request
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ShopOrderFragment fragment = this.owner;
                // The cast throws ClassCastException if a kind 0 instance receives anything other
                // than an APIResource.
                APIResource resource = (APIResource) obj;
                ShopOrderFragment.Companion companion = ShopOrderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                // A null layout means the fragment's view property was never set. The Kotlin
                // helper then throws UninitializedPropertyAccessException, so the throw null after
                // it is never reached.
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // The spinner is stopped before parsing, so it stops even if fromResponse throws.
                swipeRefreshLayout.setRefreshing(false);
                ShopOrder.Companion companion2 = ShopOrder.Companion;
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                // The new order is assigned to the fragment field before bindItems is called.
                fragment.shopOrder = companion2.fromResponse(resource);
                fragment.bindItems();
                return;
            default:
                ShopOrderFragment fragment2 = this.owner;
                Throwable th = (Throwable) obj;
                ShopOrderFragment.Companion companion3 = ShopOrderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                SwipeRefreshLayout swipeRefreshLayout2 = fragment2.swipeRefreshLayout;
                if (swipeRefreshLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                swipeRefreshLayout2.setRefreshing(false);
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so an error that arrives after detach ends here and no dialog appears.
                Context context = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                DialogHost.DefaultImpls.showError(fragment2, context, null, th);
                return;
        }
    }
}
