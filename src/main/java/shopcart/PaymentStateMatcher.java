package shopcart;

import al.l_2;
import bl.k_2;

/**
 * Row predicate that is true only for CheckoutState.Payment. It is shared through INSTANCE.
 */
public final class PaymentStateMatcher extends k_2 implements l_2 {
  public static final PaymentStateMatcher INSTANCE = new PaymentStateMatcher();

  public PaymentStateMatcher() {
    super(1);
  }

  @Override
  public final Object invoke(Object it) {
    return it instanceof CheckoutState.Payment;
  }
}
