/*
 * Retrofit endpoints for the user's ticket orders: place an order, update or confirm its Stripe
 * payment intent, list orders, fetch one, and update one by reference number. Every call except
 * the last returns ticket order data with orderables as included data. The reference-number PUT
 * instead returns a list of tickets with `TicketIncludedData`.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderParam
import com.solbevia.fespli.api.TicketOrderableIncludedData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TicketOrderService {
    @POST("v1/my/ticket_orders")
    fun order(@Body ticketOrderParam: TicketOrderParam): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_orders/{id}/stripe_payment_intent/confirm")
    fun confirmTicketOrderPayment(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_orders/{id}/stripe_payment_intent")
    fun updateTicketOrderPaymentIntent(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @GET("v1/my/ticket_orders")
    fun list(): Observable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @GET("v1/my/ticket_orders/{id}")
    fun fetchOrderDetail(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_orders/{refNumber}")
    fun updateTicketOrderByRefNumber(@Path("refNumber") refNumber: String): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>
}
