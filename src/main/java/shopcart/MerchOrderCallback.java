/*
 * Consumer for an order request on a ShopCartFragment, with type choosing the branch: type 0 takes
 * a Throwable and shows an error dialog, and any other type takes the API response.
 */
package shopcart;

import android.app.Dialog;
import android.content.Context;

import app.action.AppAction;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ShopOrder;
import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;
import store.StateStore;
import app.fragment.FragmentUtils;

public final class MerchOrderCallback implements Consumer {
  public final int type;
  public final ShopCartFragment fragment;

  public MerchOrderCallback(ShopCartFragment shopCartFragment, int i) {
    this.type = i;
    this.fragment = shopCartFragment;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.type) {
      case 0: {
        ShopCartFragment fragment = this.fragment;
        Throwable e = (Throwable) obj;
        Context context = fragment.requireContext();
        DialogHost.DefaultImpls.showError(fragment, context, null, e);
        return;
      }
      default: {
        ShopCartFragment fragment = this.fragment;
        APIResource resource = (APIResource) obj;
        // Hides the progress dialog first, then starts payment setup, then shows the order; the
        // dispatch happens only when a store is found and the response parses to an order.
        Dialog dialog = fragment.getProgressDialog();
        if (dialog != null) {
          dialog.hide();
        }
        // Runs even when the response yields no order.
        fragment.startPaymentSetup();
        StateStore stateStore = FragmentUtils.findStore(fragment);
        if (stateStore != null) {
          ShopOrder order = ShopOrder.Companion.fromResponse(resource);
          if (order != null) stateStore.dispatch(new AppAction.ShowShopOrder(order));
        }
        return;
      }
    }
  }
}
