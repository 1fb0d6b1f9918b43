// Stand-in for Stripe Android's com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController (stripe-android is not served here): the payment sheet flow controller.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.payments.paymentlauncher.PaymentResult;

public final class DefaultFlowController {
    private DefaultFlowController() {
    }

    public void onPaymentResult$paymentsheet_release(PaymentResult paymentResult) {
    }
}
