// Stand-in for Stripe Android's com.stripe.android.view.PaymentMethodsAdapter (stripe-android is not served here): the list of saved payment methods.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.view;

import android.view.View;

public final class PaymentMethodsAdapter {
    private PaymentMethodsAdapter() {
    }

    public static void b(PaymentMethodsAdapter adapter, View view) {
    }

    public static void c(PaymentMethodsAdapter adapter, View view) {
    }

    public static void f(PaymentMethodsAdapter adapter, View view) {
    }
}
