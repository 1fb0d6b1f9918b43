// Stand-in for Stripe Android's com.stripe.android.ApiResultCallback (stripe-android is not served
// here): the callback that receives the result of a Stripe call.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
