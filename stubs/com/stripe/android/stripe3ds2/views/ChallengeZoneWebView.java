// Stand-in for Stripe Android's com.stripe.android.stripe3ds2.views.ChallengeZoneWebView (stripe-android is not served here): the web part of a 3-D Secure 2 challenge.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.stripe3ds2.views;

public final class ChallengeZoneWebView {
    private ChallengeZoneWebView() {
    }

    public static void a(ChallengeZoneWebView webView, String html) {
    }
}
