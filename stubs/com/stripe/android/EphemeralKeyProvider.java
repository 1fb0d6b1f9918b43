// Stand-in for Stripe Android's com.stripe.android.EphemeralKeyProvider (not served here): the
// app's hook that fetches a customer's ephemeral key from its own backend.
package com.stripe.android;

public interface EphemeralKeyProvider {
    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
