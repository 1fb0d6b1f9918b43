/*
 * Declares the Retrofit calls for reservation orders. These cover creating one order, a batch
 * under a reservation, or a bulk set; reading, updating and cancelling by id; and the Stripe
 * payment-intent and confirm steps. Every response uses the ReservationOrderAttributes and
 * ReservationOrderRelationships record with ReservationIncludedData. The record is single for
 * calls on one order, and a list for the bulk, batch, festival-date and listing calls. Paths under
 * v1/my address the caller's own orders, while the festival-date read is keyed by ticket and date
 * ids.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateReservationBulkOrderParams
import com.solbevia.fespli.api.CreateReservationOrderBatchParams
import com.solbevia.fespli.api.CreateReservationOrderParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.UpdateReservationOrderParams
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface ReservationOrderApi {
    /**
     * Sends a PUT with no body on the order's stripe_payment_intent resource. confirm targets the
     * /confirm sub-path beneath it for the same id.
     */
    @PUT("v1/my/reservation_orders/{id}/stripe_payment_intent")
    fun payOrder(@Path("id") id: Int): Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Both ids fill path segments. This is the only path here outside v1/my, and it returns a list
     * of orders for one ticket and festival date.
     */
    @GET("v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders")
    fun getFestivalDateReservationOrders(@Path("ticketId") ticketId: Int, @Path("festivalDateId") festivalDateId: Int): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Posts one params object and gets back a list of orders, unlike createReservationOrder, which
     * returns one.
     */
    @POST("v1/my/reservation_bulk_orders")
    fun createReservationBulkOrders(@Body params: CreateReservationBulkOrderParams): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The include_reservation=true query is fixed in the annotation, so Retrofit sends it on every
     * call. updateReservationOrder and getReservationOrders carry the same flag.
     * getReservationOrder, payOrder, confirm and cancelOrder do not.
     */
    @POST("v1/my/reservation_orders?include_reservation=true")
    fun createReservationOrder(@Body params: CreateReservationOrderParams): Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/reservation_orders/{id}?include_reservation=true")
    fun updateReservationOrder(@Path("id") id: Int, @Body params: UpdateReservationOrderParams): Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than relative
     * to the base URL's path. The other paths in this interface are relative.
     */
    @DELETE("/v1/my/reservation_orders/{id}")
    fun cancelOrder(@Path("id") id: Int): Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/reservation_orders?include_reservation=true")
    fun getReservationOrders(): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/reservation_orders/{id}/stripe_payment_intent/confirm")
    fun confirm(@Path("id") id: Int): Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * rid fills the reservation path segment, so the batch is posted under that reservation rather
     * than to v1/my/reservation_orders.
     */
    @POST("v1/my/reservations/{rid}/reservation_orders")
    fun createReservationOrderBatch(@Path("rid") rid: Int, @Body params: CreateReservationOrderBatchParams): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/reservation_orders/{id}")
    fun getReservationOrder(@Path("id") id: Int): Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
