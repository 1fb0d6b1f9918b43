/*
 * Turns an IOException raised during an API request into the SDK's connection exception, keeping
 * the original as its cause and building a message that names the endpoint.
 */
package com.stripe.android.exception

import java.io.IOException

/**
 * Because the constructor is internal, outside code only receives these instances.
 */
class APIConnectionException internal constructor(
    message: String? = null,
    cause: Throwable? = null
) : StripeException(cause = cause, message = message) {
    internal companion object {
        internal fun create(
            e: IOException,
            url: String? = null
        ): APIConnectionException {
            // A null or blank url gives the endpoint "Stripe", while "/v1/tokens" gives "Stripe
            // (/v1/tokens)".
            val extraInfo = if (url.isNullOrBlank()) null else "($url)"
            val endpoint = listOfNotNull("Stripe", extraInfo).joinToString(" ")
            return APIConnectionException(
                "IOException during API request to " +
                    "$endpoint: ${e.message}. Please check your internet connection and try " +
                    "again. If this problem persists, you should check Stripe's service status at " +
                    "https://twitter.com/stripestatus, or let us know at support@stripe.com.",
                e
            )
        }
    }
}
