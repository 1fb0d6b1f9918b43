// Stand-in for Stripe Android's com.stripe.android.model.PaymentMethod (not served here): a saved
// payment method, known by its id.
package com.stripe.android.model;

public final class PaymentMethod {
    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }
}
