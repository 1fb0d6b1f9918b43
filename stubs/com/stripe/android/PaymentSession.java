// Stand-in for Stripe Android's com.stripe.android.PaymentSession (not served here): keeps the
// customer's payment method choice for a screen. init fetches the customer's key through
// CustomerSession; presentPaymentMethodSelection answers through the host fragment's
// onActivityResult, which hands it back to handlePaymentData. No saved cards exist here, so the
// selection comes back cancelled unless a test offered a method (StandInPayments).
package com.stripe.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.stripe.android.model.PaymentMethod;

public final class PaymentSession {
    static final int PAYMENT_METHOD_REQUEST = 6000;
    private static final String EXTRA_PAYMENT_METHOD_ID = "stand_in_payment_method_id";

    private final Fragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PaymentSessionListener listener;
    private PaymentSessionData data = new PaymentSessionData(null);

    public PaymentSession(Fragment fragment, PaymentSessionConfig config) {
        this.fragment = fragment;
    }

    public void init(PaymentSessionListener listener) {
        this.listener = listener;
        listener.onCommunicatingStateChanged(true);
        CustomerSession customerSession = CustomerSession.current();
        if (customerSession == null) {
            listener.onCommunicatingStateChanged(false);
            listener.onError(0, "CustomerSession has not been initialized.");
            return;
        }
        customerSession.retrieveKey(new EphemeralKeyUpdateListener() {
            @Override
            public void onKeyUpdate(String stripeResponseJson) {
                mainHandler.post(() -> {
                    if (PaymentSession.this.listener != null) {
                        PaymentSession.this.listener.onCommunicatingStateChanged(false);
                        PaymentSession.this.listener.onPaymentSessionDataChanged(data);
                    }
                });
            }

            @Override
            public void onKeyUpdateFailure(int responseCode, String message) {
                mainHandler.post(() -> {
                    if (PaymentSession.this.listener != null) {
                        PaymentSession.this.listener.onCommunicatingStateChanged(false);
                        PaymentSession.this.listener.onError(responseCode, message);
                    }
                });
            }
        });
    }

    /** Opens the method selection; its answer arrives through the fragment's onActivityResult. */
    public void presentPaymentMethodSelection(String selectedPaymentMethodId) {
        PaymentMethod offered = StandInPayments.offeredMethod();
        Intent result = null;
        int resultCode = Activity.RESULT_CANCELED;
        if (offered != null) {
            result = new Intent().putExtra(EXTRA_PAYMENT_METHOD_ID, offered.id);
            resultCode = Activity.RESULT_OK;
        }
        Intent answer = result;
        int code = resultCode;
        mainHandler.post(() -> fragment.onActivityResult(PAYMENT_METHOD_REQUEST, code, answer));
    }

    /** Takes the selection's answer; false when the result is not one of this session's. */
    public boolean handlePaymentData(int requestCode, int resultCode, Intent data) {
        if (requestCode != PAYMENT_METHOD_REQUEST) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_PAYMENT_METHOD_ID)) {
            this.data = new PaymentSessionData(new PaymentMethod(data.getStringExtra(EXTRA_PAYMENT_METHOD_ID)));
            if (listener != null) {
                listener.onPaymentSessionDataChanged(this.data);
            }
        }
        return true;
    }

    public interface PaymentSessionListener {
        void onCommunicatingStateChanged(boolean isCommunicating);

        void onError(int errorCode, String errorMessage);

        void onPaymentSessionDataChanged(PaymentSessionData data);
    }
}
