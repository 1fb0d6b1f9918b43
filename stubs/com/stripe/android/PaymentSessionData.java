// Stand-in for Stripe Android's com.stripe.android.PaymentSessionData (not served here): what a
// PaymentSession knows of the customer's choice, here the selected payment method.
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

public final class PaymentSessionData {
    private final PaymentMethod paymentMethod;

    PaymentSessionData(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /** The selected payment method, or null while none is selected. */
    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /** A charge can be made once a payment method is selected. */
    public boolean isPaymentReadyToCharge() {
        return paymentMethod != null;
    }
}
