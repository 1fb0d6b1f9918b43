// Stand-in for Stripe Android's com.stripe.android.Stripe (not served here): confirms payment
// intents. Billing answers unpaid: a confirmation comes back, through the host fragment's
// onActivityResult and then onPaymentResult, as an error ("not completed") unless a test
// approved that client secret (StandInPayments.approve). No setup intent is ever confirmed.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.stripe.android.model.ConfirmPaymentIntentParams;

public final class Stripe {
    static final int PAYMENT_REQUEST = 50000;
    private static final String EXTRA_CLIENT_SECRET = "stand_in_client_secret";

    private final String publishableKey;
    private final String stripeAccountId;

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    /** Starts the confirmation; its result is delivered to the fragment's onActivityResult. */
    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        Intent result = new Intent().putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret());
        new Handler(Looper.getMainLooper()).post(
                () -> fragment.onActivityResult(PAYMENT_REQUEST, Activity.RESULT_OK, result));
    }

    /** Reports a confirmation result to the callback; false when the result is not one. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) {
            return false;
        }
        String clientSecret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        if (StandInPayments.isApproved(clientSecret)) {
            callback.onSuccess(new PaymentIntentResult());
        } else {
            callback.onError(new IllegalStateException("The payment was not completed."));
        }
        return true;
    }

    /** No setup intent is confirmed by the stand-in, so no result is one of them. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        return false;
    }
}
