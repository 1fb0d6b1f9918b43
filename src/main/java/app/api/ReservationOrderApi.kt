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
import ns.a_2
import ns.b_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2

interface ReservationOrderApi {
    /**
     * The intent is created and confirmed against the order id. Both calls reply with the order
     * resource, not an intent object.
     */
    @p_2("v1/my/reservation_orders/{id}/stripe_payment_intent")
    fun createReservationOrderPaymentIntent(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders")
    fun getFestivalDateReservationOrders(@s_2("ticketId") ticketId: Int, @s_2("festivalDateId") festivalDateId: Int): ij.g<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Bulk creation takes no path id and returns a list of orders.
     */
    @o_2("v1/my/reservation_bulk_orders")
    fun createReservationBulkOrders(@a_2 params: CreateReservationBulkOrderParams): ij.g<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * include_reservation=true is fixed in the path, so every create asks for reservation data in
     * the included list.
     */
    @o_2("v1/my/reservation_orders?include_reservation=true")
    fun createReservationOrder(@a_2 params: CreateReservationOrderParams): ij.g<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * As with create, the flag is part of the path, so a caller cannot turn it off.
     */
    @p_2("v1/my/reservation_orders/{id}?include_reservation=true")
    fun updateReservationOrder(@s_2("id") id: Int, @a_2 params: UpdateReservationOrderParams): ij.g<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @b_2("/v1/my/reservation_orders/{id}")
    fun deleteReservationOrder(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Listing carries the same fixed flag. getReservationOrder by id does not.
     */
    @f_2("v1/my/reservation_orders?include_reservation=true")
    fun getReservationOrders(): ij.g<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @p_2("v1/my/reservation_orders/{id}/stripe_payment_intent/confirm")
    fun confirmReservationOrderPaymentIntent(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * rid names the reservation the batch belongs to. The reply is a list even though only one
     * reservation is targeted.
     */
    @o_2("v1/my/reservations/{rid}/reservation_orders")
    fun createReservationOrderBatch(@s_2("rid") rid: Int, @a_2 params: CreateReservationOrderBatchParams): ij.g<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/my/reservation_orders/{id}")
    fun getReservationOrder(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
