// Stand-in for Stripe Android's com.stripe.android.payments.paymentlauncher.PaymentResult (stripe-android is not served here): the outcome of a payment launcher.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.payments.paymentlauncher;

public final class PaymentResult {
    private PaymentResult() {
    }
}
