package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderParam
import com.solbevia.fespli.api.TicketOrderableIncludedData
import ij.g
import ns.a_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2

interface TicketOrderService {
    @o_2("v1/my/ticket_orders")
    fun createTicketOrder(@a_2 ticketOrderParam: TicketOrderParam): g<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    /**
     * Same prefix as the payment intent update below, plus /confirm. Both take only the order id.
     */
    @p_2("v1/my/ticket_orders/{id}/stripe_payment_intent/confirm")
    fun confirmTicketOrderPayment(@s_2("id") id: Int): g<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @p_2("v1/my/ticket_orders/{id}/stripe_payment_intent")
    fun updateTicketOrderPaymentIntent(@s_2("id") id: Int): g<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @f_2("v1/my/ticket_orders")
    fun listTicketOrders(): g<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @f_2("v1/my/ticket_orders/{id}")
    fun getTicketOrder(@s_2("id") id: Int): g<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    /**
     * Keyed by a String reference number, not the numeric id. It answers with tickets, not the
     * order.
     */
    @p_2("v1/my/ticket_orders/{refNumber}")
    fun updateTicketOrderByRefNumber(@s_2("refNumber") refNumber: String): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>
}
