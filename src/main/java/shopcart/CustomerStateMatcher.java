/*
 * A shared one-argument Kotlin function that returns boxed true only when its argument is a
 * CheckoutState.CustomerState, and false otherwise, null included.
 */
package shopcart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomerStateMatcher extends Lambda implements Function1 {
  public static final CustomerStateMatcher INSTANCE = new CustomerStateMatcher();

  public CustomerStateMatcher() {
    super(1);
  }

  @Override
  public final Object invoke(Object it) {
    return it instanceof CheckoutState.CustomerState;
  }
}
