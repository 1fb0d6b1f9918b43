/*
 * Handles results of cart requests for a ShopCartFragment, with type choosing the branch in
 * accept. Type 0 takes a Pair of address and cart, type 1 an API resource holding an order, and
 * any other type a Throwable. Each branch casts obj to that type, so a mismatched type value
 * throws ClassCastException.
 */
package shopcart;

import android.content.Context;

import app.action.AppAction;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.ShopOrder;
import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Pair;
import store.StateStore;
import app.fragment.FragmentUtils;

public final class CheckoutCallback implements Consumer {
  /**
   * Fixed at construction; it selects the accept branch and so decides what obj must be.
   */
  public final int type;
  public final ShopCartFragment fragment;

  public CheckoutCallback(ShopCartFragment shopCartFragment, int i) {
    this.type = i;
    this.fragment = shopCartFragment;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.type) {
      case 0: {
        ShopCartFragment fragment = this.fragment;
        Pair pair = (Pair) obj;
        fragment.customerAddress = (CustomerAddress) pair.getFirst();
        fragment.cart = (ShopCart) pair.getSecond();
        // The fields are set before renderCart so the render reads the new address and cart, with
        // card as the default payment method.
        fragment.paymentMethodType = PaymentMethodType.CARD;
        fragment.renderCart();
        return;
      }
      case 1: {
        ShopCartFragment fragment = this.fragment;
        APIResource resource = (APIResource) obj;
        ShopOrder order = ShopOrder.Companion.fromResponse(resource);
        // If the response does not parse to an order, or no store is reachable from the fragment,
        // nothing is dispatched.
        if (order != null) {
          StateStore stateStore = FragmentUtils.findStore(fragment);
          if (stateStore != null) {
            stateStore.dispatch(new AppAction.ShowShopOrder(order));
          }
        }
        return;
      }
      default: {
        ShopCartFragment fragment = this.fragment;
        Throwable e = (Throwable) obj;
        Context context = fragment.requireContext();
        DialogHost.DefaultImpls.showError(fragment, context, null, e);
        return;
      }
    }
  }
}
