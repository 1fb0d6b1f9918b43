// Stand-in for Stripe Android's com.stripe.android.paymentsheet.PaymentSheetActivity (stripe-android is not served here): the payment sheet screen.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.paymentsheet;

import android.view.View;

public final class PaymentSheetActivity {
    private PaymentSheetActivity() {
    }

    public static void u0(PaymentSheetActivity activity, View view) {
    }
}
