package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateTicketsParams
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketDetailData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TransferTicketParams
import com.solbevia.fespli.api.UseTicketBundleParams
import ij.g
import ns.a_2
import ns.b_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2
import ns.t_2

interface TicketService {
    /**
     * Festival dates are always requested with the ticket list.
     */
    @f_2("v1/my/tickets?include_festival_dates=true")
    fun listTickets(): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @f_2("v1/my/ticket_registrations/tickets")
    fun listTicketsByRegistrationToken(@t_2("ticket_registration_token[]") token: String): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @f_2("v1/my/tickets/{id}")
    fun getTicket(@s_2("id") id: Int): g<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @o_2("v1/my/tickets")
    fun createTickets(@a_2 params: CreateTicketsParams): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The transfer returns a list of tickets rather than a single detail.
     */
    @o_2("v1/my/tickets/transfer")
    fun transferTickets(@a_2 params: TransferTicketParams): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * This path is under v1/tickets, not v1/my, and answers with a single ticket detail.
     */
    @b_2("v1/tickets/{id}/transfers")
    fun deleteTicketTransfers(@s_2("id") id: Int): g<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The path is the singular ticket_bundle, yet a list of tickets comes back.
     */
    @p_2("v1/my/ticket_bundle")
    fun useTicketBundle(@a_2 params: UseTicketBundleParams): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>
}
