/*
 * Kotlin one-argument predicate, shared via INSTANCE, that returns Boolean true only for
 * CheckoutAction.Customer; a null argument throws from the parameter check and a
 * non-CheckoutAction fails the cast.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentStatePredicate extends Lambda implements Function1 {
    public static final ContentStatePredicate INSTANCE = new ContentStatePredicate();

    @Override
    public final Object invoke(Object action) {
        Intrinsics.checkNotNullParameter((CheckoutAction) action, "it");
        return action instanceof CheckoutAction.Customer;
    }

    public ContentStatePredicate() {
        super(1);
    }
}
