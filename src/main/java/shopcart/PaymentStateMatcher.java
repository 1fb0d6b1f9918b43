/*
 * A shared one-argument Kotlin function that returns boxed true only when its argument is a
 * CheckoutState.PaymentState, and false otherwise, null included.
 */
package shopcart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentStateMatcher extends Lambda implements Function1 {
  public static final PaymentStateMatcher INSTANCE = new PaymentStateMatcher();

  public PaymentStateMatcher() {
    super(1);
  }

  @Override
  public final Object invoke(Object it) {
    return it instanceof CheckoutState.PaymentState;
  }
}
