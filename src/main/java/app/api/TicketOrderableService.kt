/*
 * Declares one call that lists ticket orderables together with TicketOrderableIncludedData and
 * APIResourceMeta in the shared APIResource envelope.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderableData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface TicketOrderableService {

    @GET("v1/ticket_orderables")
    fun getTicketOrderables(): Observable<APIResource<List<TicketOrderableData>, List<TicketOrderableIncludedData>, APIResourceMeta>>
}
