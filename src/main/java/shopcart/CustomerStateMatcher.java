package shopcart;

import al.l_2;
import bl.k_2;

/**
 * Row predicate that is true only for CheckoutState.Customer. It is shared through INSTANCE.
 */
public final class CustomerStateMatcher extends k_2 implements l_2 {
  public static final CustomerStateMatcher INSTANCE = new CustomerStateMatcher();

  public CustomerStateMatcher() {
    super(1);
  }

  @Override
  public final Object invoke(Object it) {
    return it instanceof CheckoutState.Customer;
  }
}
