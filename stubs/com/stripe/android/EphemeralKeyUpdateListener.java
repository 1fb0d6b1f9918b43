// Stand-in for Stripe Android's com.stripe.android.EphemeralKeyUpdateListener (not served here):
// how an EphemeralKeyProvider hands back the key JSON or a failure.
package com.stripe.android;

public interface EphemeralKeyUpdateListener {
    void onKeyUpdate(String stripeResponseJson);

    void onKeyUpdateFailure(int responseCode, String message);
}
