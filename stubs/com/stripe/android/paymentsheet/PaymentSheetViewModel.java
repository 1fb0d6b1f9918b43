// Stand-in for Stripe Android's com.stripe.android.paymentsheet.PaymentSheetViewModel (stripe-android is not served here): the payment sheet's state holder.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.paymentsheet;

import com.stripe.android.payments.paymentlauncher.PaymentResult;

public final class PaymentSheetViewModel {
    private PaymentSheetViewModel() {
    }

    public void onPaymentResult(PaymentResult paymentResult) {
    }
}
