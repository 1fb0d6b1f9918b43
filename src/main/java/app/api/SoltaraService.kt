/*
 * Declares a profile lookup keyed by two query parameters and a ticket creation POST; neither uses
 * the APIResource envelope.
 */
package app.api

import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.SoltaraParams
import com.solbevia.fespli.api.SoltaraProfileResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SoltaraService {

    /**
     * Both values are non-null Strings, so both query parameters are always sent.
     */
    @GET("v1/soltara/profile")
    fun getSoltaraProfile(@Query("user_id") userId: String, @Query("uuid") uuid: String): Observable<SoltaraProfileResponse>

    @POST("v1/soltara/tickets")
    fun createSoltaraTicket(@Body soltaraParams: SoltaraParams): Observable<APIResponse>
}
