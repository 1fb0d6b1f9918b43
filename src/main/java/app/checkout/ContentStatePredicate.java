package app.checkout;

import al.Function1;

import bl.Intrinsics;
import bl.Lambda;

/**
 * Returns a boxed Boolean: true only for CheckoutAction.Customer; other types fail the cast.
 */
public final class ContentStatePredicate extends Lambda implements Function1 {
    public static final ContentStatePredicate INSTANCE = new ContentStatePredicate();

    @Override
    public final Object invoke(Object action) {
        Intrinsics.f((CheckoutAction) action, "it");
        return action instanceof CheckoutAction.Customer;
    }

    public ContentStatePredicate() {
        super(1);
    }
}
