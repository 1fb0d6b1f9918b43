package app.api

import com.solbevia.fespli.api.StripeParams
import com.solbevia.fespli.api.StripePublishableKey
import ij.g
import kotlinx.serialization.json.JsonObject
import ns.a_2
import ns.o_2

interface StripeService {
    @o_2("v1/stripe/publishable_keys")
    fun getPublishableKey(): g<StripePublishableKey>

    /**
     * The ephemeral key comes back as a raw JsonObject rather than a typed class.
     */
    @o_2("v1/stripe/ephemeral_keys")
    fun createEphemeralKey(@a_2 params: StripeParams): g<JsonObject>
}
