// Not part of Stripe Android: the switchboard of the Stripe stand-in (stubs/com/stripe). Billing
// answers unpaid: no payment method is offered and no payment succeeds unless a test calls
// offerPaymentMethod or approve itself. The app never calls this class.
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;
import java.util.HashSet;
import java.util.Set;

public final class StandInPayments {
    private static PaymentMethod offeredMethod;
    private static final Set<String> approvedClientSecrets = new HashSet<>();

    private StandInPayments() {
    }

    /** The payment method that the next payment method selection returns (null: cancelled). */
    public static synchronized void offerPaymentMethod(PaymentMethod paymentMethod) {
        offeredMethod = paymentMethod;
    }

    /** Lets the payment intent with this client secret succeed when it is confirmed. */
    public static synchronized void approve(String clientSecret) {
        approvedClientSecrets.add(clientSecret);
    }

    /** Forgets every offered method and approval. */
    public static synchronized void reset() {
        offeredMethod = null;
        approvedClientSecrets.clear();
    }

    static synchronized PaymentMethod offeredMethod() {
        return offeredMethod;
    }

    static synchronized boolean isApproved(String clientSecret) {
        return clientSecret != null && approvedClientSecrets.contains(clientSecret);
    }
}
