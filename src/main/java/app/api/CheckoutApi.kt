/*
 * Declares the Retrofit call that creates a checkout from CreateCheckoutParams. The reply is one
 * checkout record, with ReservationIncludedData as its included list.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CheckoutAttributes
import com.solbevia.fespli.api.CheckoutRelathionships
import com.solbevia.fespli.api.CreateCheckoutParams
import com.solbevia.fespli.api.ReservationIncludedData
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface CheckoutApi {
    /**
     * Retrofit serializes params into the POST body, and the returned Observable emits that single
     * decoded envelope.
     */
    @POST("v1/my/checkouts")
    fun create(@Body params: CreateCheckoutParams): Observable<APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>>
}
