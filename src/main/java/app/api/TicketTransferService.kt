/*
 * Declares a POST that creates a transfer for a ticket id and a PUT that updates a transfer by its
 * own id. Both return the same envelope with TicketIncludedData.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketTransferAttributes
import com.solbevia.fespli.api.TicketTransferParams
import com.solbevia.fespli.api.TicketTransferRelationships
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT

interface TicketTransferService {

    /**
     * The path id here is placed under v1/tickets, while transfer takes an id under
     * v1/ticket_transfers, so the two ids address different resources.
     */
    @POST("v1/tickets/{id}/transfers")
    fun createTicketTransfer(@Path("id") id: Int): Observable<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/ticket_transfers/{id}")
    fun transfer(@Path("id") id: Int, @Body ticketTransferParams: TicketTransferParams): Observable<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
