// Stand-in for Stripe Android's com.stripe.android.view.PaymentAuthWebChromeClient (stripe-android is not served here): the web client of the payment authentication screen.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class PaymentAuthWebChromeClient {
    private PaymentAuthWebChromeClient() {
    }

    public static void a(JsResult result, DialogInterface dialog, int which) {
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
    }
}
