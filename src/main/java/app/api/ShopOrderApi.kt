/*
 * Declares shop order calls: creating, listing, reading and updating an order, and opening its
 * Stripe payment intent. Every reply decodes ShopOrderAttributes with ShopOrderRelationships plus
 * ReservationIncludedData. The record is a list only in fetch.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateShopOrderParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface ShopOrderApi {
    @POST("v1/my/shop_orders")
    fun createShopOrder(@Body params: CreateShopOrderParams): Observable<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/shop_orders")
    fun fetch(): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Sends a PUT with no body on the order's stripe_payment_intent resource. No confirm call is
     * declared in this interface.
     */
    @PUT("v1/my/shop_orders/{id}/stripe_payment_intent")
    fun createShopOrderPaymentIntent(@Path("id") id: Int): Observable<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/shop_orders/{id}")
    fun updateShopOrder(@Path("id") id: Int): Observable<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/shop_orders/{id}")
    fun getOrder(@Path("id") id: Int): Observable<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
