// Stand-in for Stripe Android's com.stripe.android.stripe3ds2.views.InformationZoneView (stripe-android is not served here): the information part of a 3-D Secure 2 challenge.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.stripe3ds2.views;

import android.view.View;

public final class InformationZoneView {
    private InformationZoneView() {
    }

    public static void a(View view) {
    }

    public static void b(InformationZoneView zoneView, View view) {
    }

    public static void c(InformationZoneView zoneView, View view) {
    }
}
