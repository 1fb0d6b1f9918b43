/*
 * Declares reads of reservations, either all or one by id. Both are filtered by ticket type ids
 * and include ReservationIncludedData.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface ReservationApi {
    /**
     * Retrofit repeats ticket_type_ids[] once per element. For example, listOf(3, 5) gives
     * ticket_type_ids[]=3&ticket_type_ids[]=5, and an empty list adds no parameter.
     */
    @GET("v1/reservations")
    fun getReservations(@Query("ticket_type_ids[]") ticketTypeIds: List<Int>): Observable<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/reservations/{id}")
    fun getReservation(@Path("id") id: Int, @Query("ticket_type_ids[]") ticketTypeIds: List<Int>): Observable<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>
}
