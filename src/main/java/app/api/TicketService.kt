/*
 * Retrofit endpoints for the user's tickets: list them, list them by registration token, fetch one
 * ticket's detail, create tickets, transfer, remove a ticket's transfers, and use a ticket bundle.
 * The two `getTickets` overloads are told apart only by their parameter. The no-argument one reads
 * v1/my/tickets with festival dates included, and the String one reads the registration route.
 * Detail-style calls return `TicketDetailData`, while batch calls return lists of `TicketData`.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateTicketsParams
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketDetailData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TransferTicketParams
import com.solbevia.fespli.api.UseTicketBundleParams
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketService {
    @GET("v1/my/tickets?include_festival_dates=true")
    fun getTickets(): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @GET("v1/my/ticket_registrations/tickets")
    fun getTickets(@Query("ticket_registration_token[]") token: String): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @GET("v1/my/tickets/{id}")
    fun getTicket(@Path("id") id: Int): Observable<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/tickets")
    fun createTickets(@Body params: CreateTicketsParams): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/tickets/transfer")
    fun transferTicket(@Body params: TransferTicketParams): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @DELETE("v1/tickets/{id}/transfers")
    fun deleteTicketTransfers(@Path("id") id: Int): Observable<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_bundle")
    fun useTicketBundle(@Body params: UseTicketBundleParams): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>
}
