package common

import app.api.ApiClient2
import app.api.StripeEphemeralKeyProvider
import app.state.TicketHolder
import com.solbevia.fespli.FespliApplication
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import io.reactivex.rxjava3.core.Observable
import util.JustError

/**
 * The Stripe client for the payment screens: the tenant's publishable key (POST v1/stripe/publishable_keys)
 * becomes the global PaymentConfiguration, the customer session gets its ephemeral keys for [holder]
 * from the backend, and the client is built on the same key pair.
 */
fun FespliApplication.fetchTicketHolders(client: ApiClient2, holder: TicketHolder): Observable<Stripe> =
    client.stripeAPI.getPublishableKey().map { key ->
        PaymentConfiguration.init(applicationContext, key.publishableKey, key.stripeAccountId)
        CustomerSession.initCustomerSession(applicationContext, StripeEphemeralKeyProvider(client, holder))
        Stripe(applicationContext, key.publishableKey, key.stripeAccountId)
    }

fun fetchTickets(application: FespliApplication, client: ApiClient2, holder: TicketHolder): Observable<Stripe> =
    application.fetchTicketHolders(client, holder)

/** A request that could not be made (no API yet): fails with [message]. */
fun <T : Any> maybeError(message: String): Observable<T> = JustError(message)
