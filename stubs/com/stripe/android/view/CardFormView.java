// Stand-in for Stripe Android's com.stripe.android.view.CardFormView (stripe-android is not served here): a card entry view.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.view;

import android.view.View;

public final class CardFormView {
    private CardFormView() {
    }

    public static void a(CardFormView self, View view, boolean hasFocus) {
    }
}
