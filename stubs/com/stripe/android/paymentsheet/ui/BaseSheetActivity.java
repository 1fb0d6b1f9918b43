// Stand-in for Stripe Android's com.stripe.android.paymentsheet.ui.BaseSheetActivity (stripe-android is not served here): the base of the payment sheet screens.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.paymentsheet.ui;

import android.view.View;

public final class BaseSheetActivity {
    private BaseSheetActivity() {
    }

    public static void p0(BaseSheetActivity activity, View view) {
    }

    public static void W(BaseSheetActivity activity, View view) {
    }
}
