package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import ns.f_2
import ns.s_2
import ns.t_2

interface ReservationApi {
    /**
     * The "[]" suffix is part of the key string and must stay exactly as written.
     */
    @f_2("v1/reservations")
    fun getReservations(@t_2("ticket_type_ids[]") ticketTypeIds: List<Int>): ij.g<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Even a single reservation is fetched with the ticket type ids.
     */
    @f_2("v1/reservations/{id}")
    fun getReservation(@s_2("id") id: Int, @t_2("ticket_type_ids[]") ticketTypeIds: List<Int>): ij.g<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>
}
