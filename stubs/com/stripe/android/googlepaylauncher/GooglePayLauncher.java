// Stand-in for Stripe Android's com.stripe.android.googlepaylauncher.GooglePayLauncher (stripe-android is not served here): the Google Pay launcher.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.googlepaylauncher;

public final class GooglePayLauncher {
    private GooglePayLauncher() {
    }

    public static void a(ResultCallback callback, Result result) {
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    public static final class Result {
        private Result() {
        }
    }
}
