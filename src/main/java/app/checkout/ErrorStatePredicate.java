package app.checkout;

import al.Function1;

import bl.Intrinsics;
import bl.Lambda;

/**
 * Returns a boxed Boolean: true only for CheckoutAction.Payment; other types fail the cast.
 */
public final class ErrorStatePredicate extends Lambda implements Function1 {
    public static final ErrorStatePredicate INSTANCE = new ErrorStatePredicate();

    @Override
    public final Object invoke(Object action) {
        Intrinsics.f((CheckoutAction) action, "it");
        return action instanceof CheckoutAction.Payment;
    }

    public ErrorStatePredicate() {
        super(1);
    }
}
