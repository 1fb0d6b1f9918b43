/*
 * Consumer feeding payment results into a ShopCartFragment, with type selecting the branch and
 * what obj is. Types 0 and 2 take a Throwable and show an error, type 1 takes a refreshed
 * ShopCart, and any other type takes a Stripe instance.
 */
package shopcart;

import android.content.Context;

import com.solbevia.fespli.model.ShopCart;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;
import app.analytics.events.DialogHost;
import androidx.appcompat.app.AppCompatDialog;
import io.reactivex.rxjava3.functions.Consumer;
import app.backgrounds.BindingInflater;

public final class PaymentCallback implements Consumer {
  public final int type;
  public final ShopCartFragment fragment;

  public PaymentCallback(ShopCartFragment shopCartFragment, int i) {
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
      case 1: {
        ShopCartFragment fragment = this.fragment;
        ShopCart cart = (ShopCart) obj;
        // Dismisses progress before setting the cart, so renderCart draws the new cart.
        AppCompatDialog dialog = fragment.getProgressDialog();
        if (dialog != null) {
          dialog.dismiss();
        }
        fragment.cart = cart;
        fragment.renderCart();
        return;
      }
      case 2: {
        ShopCartFragment fragment = this.fragment;
        Throwable e = (Throwable) obj;
        Context context = fragment.requireContext();
        DialogHost.DefaultImpls.showError(fragment, context, null, e);
        return;
      }
      default: {
        ShopCartFragment fragment = this.fragment;
        Stripe stripe = (Stripe) obj;
        // Stores the Stripe instance, then builds a PaymentSession from the fragment and the
        // BindingInflater config, keeps it on the fragment and calls init with the fragment;
        // paymentSessionData is then reset to null.
        fragment.stripe = stripe;
        (fragment.paymentSession = new PaymentSession(fragment, BindingInflater.paymentSessionConfig())).init(fragment);
        fragment.paymentSessionData = null;
        return;
      }
    }
  }
}
