// Stand-in for Stripe Android's com.stripe.android.view.AddPaymentMethodActivityStarter (stripe-android is not served here): the starter of the add-a-method screen.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.view;

public final class AddPaymentMethodActivityStarter {
    private AddPaymentMethodActivityStarter() {
    }

    public static final class Result {
        private Result() {
        }
    }
}
