// Stand-in for Stripe Android's com.stripe.android.PaymentIntentResult (not served here): the
// outcome of a confirmed payment intent. The stand-in only makes one for a payment that a test
// approved through StandInPayments; callers only name the type.
package com.stripe.android;

public final class PaymentIntentResult {
    PaymentIntentResult() {
    }
}
