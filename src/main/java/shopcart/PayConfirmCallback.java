/*
 * Receives the answer to a payment confirmation and, when it is true, creates a shop order for the
 * stored orderId and payment method. The request runs through ObservableUtils.applySchedulers and
 * reports to MerchOrderCallback type 1 on success and to CheckoutCallback type 2, its error
 * branch, on failure. A false answer does nothing.
 */
package shopcart;

import android.content.Context;

import com.solbevia.fespli.api.CreateShopOrderParams;
import com.solbevia.fespli.model.PaymentMethodType;
import com.quarizo.fes.R;
import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import app.api.ApiClient2;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import reactive.ObservableUtils;

public final class PayConfirmCallback implements Consumer {
  public final Context c;
  public final ApiClient2 api;
  public final ShopCartFragment fragment;
  public final PaymentMethodType methodType;
  public final int orderId;

  public PayConfirmCallback(ShopCartFragment shopCartFragment, Context context, ApiClient2 apiClient2, int i, PaymentMethodType paymentMethodType) {
    this.fragment = shopCartFragment;
    this.c = context;
    this.api = apiClient2;
    this.orderId = i;
    this.methodType = paymentMethodType;
  }

  @Override
  public final void accept(Object obj) {
    ShopCartFragment fragment = this.fragment;
    Context c = this.c;
    ApiClient2 api = this.api;
    int orderId = this.orderId;
    PaymentMethodType methodType = this.methodType;
    Boolean confirmed = (Boolean) obj;
    if (confirmed) {
      // The progress dialog opened here is hidden by MerchOrderCallback once the order response
      // arrives.
      DialogHost.DefaultImpls.showProgress(fragment, c, null, c.getString(R.string.progress_title));
      Observable request = ObservableUtils.applySchedulers(api.shopOrderAPI.createShopOrder(new CreateShopOrderParams(orderId, methodType)));
      MerchOrderCallback onSuccess = new MerchOrderCallback(fragment, 1);
      CheckoutCallback onError = new CheckoutCallback(fragment, 2);
      io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
      // The completion action and the subscribe hook are no-ops, so only onNext and onError carry
      // behaviour.
      LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer());
      request.subscribe(observer);
      // The observer is assigned after subscribe and replaces any earlier purchaseSubscription
      // reference.
      fragment.purchaseSubscription = observer;
    }
  }
}
