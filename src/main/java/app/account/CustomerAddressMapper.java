/*
 * Two shared, stateless instances serve as RxJava callbacks. TO_CUSTOMER_ADDRESS is used as a
 * Function that turns an APIResource into a CustomerAddress. LOG_ERROR is used as a Consumer that
 * logs a failure.
 */
package app.account;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.model.CustomerAddress;

import app.coin.orderable.CoinOrderableListFragment;

import app.motion.Logger;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public final class CustomerAddressMapper implements Function, Consumer {
  public static final CustomerAddressMapper TO_CUSTOMER_ADDRESS;
  public static final CustomerAddressMapper LOG_ERROR;

  static {
    TO_CUSTOMER_ADDRESS = new CustomerAddressMapper();
    LOG_ERROR = new CustomerAddressMapper();
  }

  /**
   * Casts the input to APIResource and wraps its data in a new CustomerAddress. Input of any other
   * type throws ClassCastException.
   */
  @Override
  public final Object apply(Object obj) {
    APIResource it;
    int flag;
    it = (APIResource) obj;
    flag = UserAccountFragment.DEFAULT_FLAG;
    return new CustomerAddress((APIResourceData) it.data);
  }

  /**
   * Casts the input to Throwable and writes it into a log message.
   */
  @Override
  public final void accept(Object obj) {
    final var e = (Throwable) obj;
    final var companion = CoinOrderableListFragment.Companion;
    Logger.log("Failed to fetch reservation " + e);
  }
}
