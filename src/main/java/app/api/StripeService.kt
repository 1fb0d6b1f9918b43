/*
 * Two POST endpoints: one takes no body and returns a typed publishable key.
 */
package app.api

import com.solbevia.fespli.api.StripeParams
import com.solbevia.fespli.api.StripePublishableKey
import io.reactivex.rxjava3.core.Observable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface StripeService {
    @POST("v1/stripe/publishable_keys")
    fun getPublishableKey(): Observable<StripePublishableKey>

    @POST("v1/stripe/ephemeral_keys")
    fun create(@Body params: StripeParams): Observable<JsonObject>
}
