/*
 * Declares the Retrofit calls for coin orders: listing and reading orderables, creating, reading
 * and deleting an order, and the two Stripe payment-intent steps. Every call returns an Observable
 * of APIResource with APIResourceMeta. Calls on an order decode one CoinOrderData with
 * CoinOrderIncludedData, and calls on orderables decode CoinOrderableData with
 * CoinOrderableCategoryData. The confirm path sits under the payment-intent path of the same order
 * id.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableCategoryData
import com.solbevia.fespli.api.CoinOrderableData
import com.solbevia.fespli.api.CreateCoinOrderParams
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface CoinOrderApi {
    @POST("v1/my/coin_orders")
    fun createCoinOrder(@Body params: CreateCoinOrderParams): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * name fills the path segment and code is appended as a query parameter. Both are non-null
     * Strings, so every call sends both.
     */
    @GET("v1/coin_orderables/{name}")
    fun getCoinOrderable(@Path("name") name: String, @Query("code") code: String): Observable<APIResource<CoinOrderableData, List<CoinOrderableCategoryData>, APIResourceMeta>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than relative
     * to the base URL's path. Most other paths here are relative.
     */
    @DELETE("/v1/my/coin_orders/{id}")
    fun deleteCoinOrder(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * Sends a PUT with no body on the order's stripe_payment_intent resource.
     * confirmStripePaymentIntent targets the /confirm sub-path beneath it for the same id.
     */
    @PUT("v1/my/coin_orders/{id}/stripe_payment_intent")
    fun createStripePaymentIntent(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    @GET("v1/my/coin_orders/{id}")
    fun getCoinOrder(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * Unlike getCoinOrderable, this sends no code query and decodes a list of orderables.
     */
    @GET("v1/coin_orderables")
    fun getCoinOrderables(): Observable<APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>>

    @PUT("v1/my/coin_orders/{id}/stripe_payment_intent/confirm")
    fun confirmStripePaymentIntent(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
}
