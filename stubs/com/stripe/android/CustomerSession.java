// Stand-in for Stripe Android's com.stripe.android.CustomerSession (not served here): holds the
// app's EphemeralKeyProvider and the last customer key it returned. PaymentSession asks it for a
// key; the key is fetched once and then reused.
package com.stripe.android;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class CustomerSession {
    /** The API version sent to the app's ephemeral key endpoint. */
    static final String API_VERSION = "2020-03-02";

    private static CustomerSession instance;

    private final EphemeralKeyProvider keyProvider;
    private String ephemeralKeyJson;
    private final List<EphemeralKeyUpdateListener> waiting = new ArrayList<>();

    private CustomerSession(EphemeralKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public static synchronized void initCustomerSession(Context context, EphemeralKeyProvider keyProvider) {
        instance = new CustomerSession(keyProvider);
    }

    static synchronized CustomerSession current() {
        return instance;
    }

    /**
     * Gives the listener the customer's key: the stored one, or one fetched from the provider.
     * Listeners that ask while a fetch is running wait for that fetch.
     */
    void retrieveKey(EphemeralKeyUpdateListener listener) {
        String key;
        boolean fetch;
        synchronized (this) {
            key = ephemeralKeyJson;
            fetch = false;
            if (key == null) {
                fetch = waiting.isEmpty();
                waiting.add(listener);
            }
        }
        if (key != null) {
            listener.onKeyUpdate(key);
            return;
        }
        if (fetch) {
            keyProvider.createEphemeralKey(API_VERSION, new EphemeralKeyUpdateListener() {
                @Override
                public void onKeyUpdate(String stripeResponseJson) {
                    List<EphemeralKeyUpdateListener> listeners;
                    synchronized (CustomerSession.this) {
                        ephemeralKeyJson = stripeResponseJson;
                        listeners = new ArrayList<>(waiting);
                        waiting.clear();
                    }
                    for (EphemeralKeyUpdateListener l : listeners) {
                        l.onKeyUpdate(stripeResponseJson);
                    }
                }

                @Override
                public void onKeyUpdateFailure(int responseCode, String message) {
                    List<EphemeralKeyUpdateListener> listeners;
                    synchronized (CustomerSession.this) {
                        listeners = new ArrayList<>(waiting);
                        waiting.clear();
                    }
                    for (EphemeralKeyUpdateListener l : listeners) {
                        l.onKeyUpdateFailure(responseCode, message);
                    }
                }
            });
        }
    }
}
