// Stand-in for Stripe Android's com.stripe.android.SetupIntentResult (not served here). The
// stand-in never confirms a setup intent, so it never makes one; callers only name the type.
package com.stripe.android;

public final class SetupIntentResult {
    private SetupIntentResult() {
    }
}
