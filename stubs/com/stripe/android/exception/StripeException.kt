// Stand-in for Stripe Android's com.stripe.android.exception.StripeException (not served here):
// the base of Stripe's errors, which the first commit's APIConnectionException extends (called
// there with the named arguments cause and message, so this one is Kotlin).
package com.stripe.android.exception

abstract class StripeException(
    cause: Throwable? = null,
    message: String? = cause?.message
) : Exception(message, cause)
