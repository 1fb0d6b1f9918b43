/*
 * Declares calls to create a party, read one, leave it, and create or update party invitations.
 * Creation and detail share one response type, as do the two invitation calls, while leaving
 * returns a plain APIResponse.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.CreatePartiesParams
import com.solbevia.fespli.api.PartyDetailData
import com.solbevia.fespli.api.PartyInvitationAttributes
import com.solbevia.fespli.api.PartyInvitationParams
import com.solbevia.fespli.api.PartyInvitationRelationships
import com.solbevia.fespli.api.TicketIncludedData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PartyService {

    @POST("v1/my/parties")
    fun createParties(@Body createPartiesParams: CreatePartiesParams): Observable<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * Unlike the other paths here, this one starts with a slash, so Retrofit resolves it from the
     * host root instead of appending it to the base URL's path.
     */
    @GET("/v1/my/parties/{id}")
    fun fetchDetail(@Path("id") partyId: Int): Observable<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * DELETE carries no body, so the ticket id goes in the query: id 5 and ticketId 12 give
     * v1/my/parties/5?ticket_id=12.
     */
    @DELETE("v1/my/parties/{id}")
    fun leaveParty(@Path("id") id: Int, @Query("ticket_id") ticketId: Int): Observable<APIResponse>

    @POST("v1/parties/{id}/invitations")
    fun createPartyInvitation(@Path("id") id: Int): Observable<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/party_invitations/{id}")
    fun updatePartyInvitation(@Path("id") id: Int, @Body partyInvitationParams: PartyInvitationParams): Observable<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
