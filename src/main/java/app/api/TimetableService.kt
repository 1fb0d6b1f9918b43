/*
 * Declares one call that fetches the timetable list with its TimetableIncludedData and
 * TimetableMeta in the shared envelope.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface TimetableService {

    @GET("v1/timetables")
    fun getTimetable(): Observable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>>
}
