/*
 * Kotlin one-argument predicate, shared via INSTANCE, that returns Boolean true only for
 * CheckoutAction.Payment and false for other CheckoutAction values; null throws from the parameter
 * check.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorStatePredicate extends Lambda implements Function1 {
    public static final ErrorStatePredicate INSTANCE = new ErrorStatePredicate();

    @Override
    public final Object invoke(Object action) {
        Intrinsics.checkNotNullParameter((CheckoutAction) action, "it");
        return action instanceof CheckoutAction.Payment;
    }

    public ErrorStatePredicate() {
        super(1);
    }
}
