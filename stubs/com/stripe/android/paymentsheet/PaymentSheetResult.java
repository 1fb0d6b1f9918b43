// Stand-in for Stripe Android's com.stripe.android.paymentsheet.PaymentSheetResult (stripe-android is not served here): the outcome of the payment sheet.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {
    private PaymentSheetResult() {
    }

    /** The payment went through. */
    public static final class Completed extends PaymentSheetResult {
    }

    /** The customer closed the sheet. */
    public static final class Canceled extends PaymentSheetResult {
    }

    /** The payment failed. */
    public static final class Failed extends PaymentSheetResult {
        public final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }
    }
}
