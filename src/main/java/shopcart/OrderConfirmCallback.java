/*
 * Consumer for an order request on a ShopCartFragment whose branch depends on type. Type 0 takes
 * the API response, hides progress and asks the user to confirm payment; any other type takes a
 * Throwable, stops the swipe-refresh spinner and shows an error.
 */
package shopcart;

import android.app.Dialog;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ActionCallback;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ShopOrder;
import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;
import app.fragment.FragmentUtils;

public final class OrderConfirmCallback implements Consumer {
  public final int type;
  public final ShopCartFragment fragment;

  public OrderConfirmCallback(ShopCartFragment shopCartFragment, int i) {
    this.type = i;
    this.fragment = shopCartFragment;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.type) {
      case 0: {
        ShopCartFragment fragment = this.fragment;
        APIResource resource = (APIResource) obj;
        Dialog dialog = fragment.getProgressDialog();
        if (dialog != null) {
          dialog.hide();
        }
        // If the response yields no order, no confirmation is shown and the flow ends after
        // progress is hidden.
        ShopOrder order = ShopOrder.Companion.fromResponse(resource);
        if (order != null) {
          Context context = fragment.requireContext();
          // The subscription is kept in purchaseSubscription on the fragment; payShopOrder runs
          // only when the dialog emits true, and a false answer does nothing.
          fragment.purchaseSubscription = DialogHost.DialogHostKt.showConfirm(fragment, context, null,
              FragmentUtils.localizedString(fragment, "shop_cart_order_pay_confirm_message"), null,
              null, false, 56, null).subscribe(confirmed -> { if (confirmed) fragment.payShopOrder(order); });
        }
        return;
      }
      default: {
        ShopCartFragment fragment = this.fragment;
        Throwable e = (Throwable) obj;
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        swipeRefreshLayout.setRefreshing(false);
        Context context = fragment.requireContext();
        DialogHost.DefaultImpls.showError(fragment, context, null, e);
        return;
      }
    }
  }
}
