/*
 * Retrofit endpoints for the user's merch orders under v1/my: list them, fetch one by id, create
 * one, and refresh an order's Stripe payment intent. Only the list call returns many orders. The
 * other three each return a single order resource. Every response types its included data as
 * `ReservationIncludedData`.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateMerchOrderParams
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MerchOrderService {
    @GET("v1/my/merch_orders")
    fun listMerchOrders(): Observable<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/merch_orders/{id}")
    fun getMerchOrder(@Path("id") id: Int): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @POST("v1/my/merch_orders")
    fun createOrder(@Body params: CreateMerchOrderParams): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/merch_orders/{id}/stripe_payment_intent")
    fun updateStripePaymentIntent(@Path("id") id: Int): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
