// Stand-in for Stripe Android's com.stripe.android.Stripe (not served here): confirms payment
// intents at Stripe's API (its stand-in in stubs/server). Billing answers unpaid: a confirmation comes back, through the host fragment's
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
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Stripe {
    static final int PAYMENT_REQUEST = 50000;
    private static final String EXTRA_CLIENT_SECRET = "stand_in_client_secret";

    private final String publishableKey;
    private final String stripeAccountId;

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    /**
     * Starts the confirmation: Stripe's API (stripe.apiBase, the backend stand-in's) is told the payment method,
     * then the result is delivered to the fragment's onActivityResult.
     */
    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        Intent result = new Intent().putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            confirmAtApi(params);
            main.post(() -> fragment.onActivityResult(PAYMENT_REQUEST, Activity.RESULT_OK, result));
        }).start();
    }

    /** POST v1/payment_intents/{id}/confirm, the intent's id being the client secret's part before "_secret_". */
    private static void confirmAtApi(ConfirmPaymentIntentParams params) {
        String base = System.getProperty("stripe.apiBase");
        String secret = params.getClientSecret();
        if (base == null || secret == null || !secret.contains("_secret_")) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "v1/payment_intents/"
                    + secret.substring(0, secret.indexOf("_secret_")) + "/confirm").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(("{\"payment_method\":\"" + params.getPaymentMethodId() + "\"}").getBytes(StandardCharsets.UTF_8));
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // Stripe not reached: the method is not recorded, and the answer is the same.
        }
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
