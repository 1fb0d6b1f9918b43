/*
 * Declares one call that lists pickup dates; the include_category=true query is fixed in the path
 * and sent on every request.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PickupDateData
import com.solbevia.fespli.api.ReservationIncludedData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface PickupDateService {

    @GET("v1/pickup_dates?include_category=true")
    fun getPickupDates(): Observable<APIResource<List<PickupDateData>, List<ReservationIncludedData>, APIResourceMeta>>
}
