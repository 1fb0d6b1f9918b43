// Stand-in for Stripe Android's com.stripe.android.PaymentSessionConfig (not served here): the
// options of a PaymentSession. The stand-in's session has no options, so the builder only builds.
package com.stripe.android;

public final class PaymentSessionConfig {
    private PaymentSessionConfig() {
    }

    public static final class Builder {
        public PaymentSessionConfig build() {
            return new PaymentSessionConfig();
        }
    }
}
