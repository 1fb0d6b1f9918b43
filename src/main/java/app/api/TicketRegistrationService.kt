/*
 * Declares a POST that creates a ticket registration and a PUT that updates one by id. Both return
 * the same single-record envelope, so one handler can process either result.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TicketRegistrationAttributes
import com.solbevia.fespli.api.TicketRegistrationAuthParams
import com.solbevia.fespli.api.TicketRegistrationParams
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT

interface TicketRegistrationService {

    /**
     * The id goes in the path and the auth parameters go in the body.
     */
    @PUT("v1/my/ticket_registrations/{id}")
    fun authenticate(@Path("id") id: Int, @Body ticketRegistrationAuthParams: TicketRegistrationAuthParams): Observable<APIResource<APIResourceData<TicketRegistrationAttributes, Nothing>, Nothing, APIResourceMeta>>

    @POST("v1/my/ticket_registrations")
    fun register(@Body ticketRegistrationParams: TicketRegistrationParams): Observable<APIResource<APIResourceData<TicketRegistrationAttributes, Nothing>, Nothing, APIResourceMeta>>
}
