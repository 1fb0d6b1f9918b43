// Stand-in for Stripe Android's com.stripe.android.paymentsheet.AddPaymentMethodsAdapter (stripe-android is not served here): the payment sheet's list of method kinds.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.paymentsheet;

import android.view.View;

public final class AddPaymentMethodsAdapter {
    private AddPaymentMethodsAdapter() {
    }

    public static void b(AddPaymentMethodsAdapter adapter, AddPaymentMethodViewHolder holder, View view) {
    }

    public static final class AddPaymentMethodViewHolder {
        private AddPaymentMethodViewHolder() {
        }
    }
}
