// Stand-in for Stripe Android's com.stripe.android.stripe3ds2.views.ChallengeFragment (stripe-android is not served here): the 3-D Secure 2 challenge page.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.stripe3ds2.views;

import android.view.View;

public final class ChallengeFragment {
    private ChallengeFragment() {
    }

    public static void t4(ChallengeFragment fragment, View view) {
    }

    public static void p4(ChallengeFragment fragment, View view) {
    }

    public static void u4(ChallengeFragment fragment, View view) {
    }
}
