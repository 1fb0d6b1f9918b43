/*
 * Declares a single PUT that sends `MyTimetablesAttributes` as the body and receives the same
 * attributes type back, wrapped as one resource.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MyTimetablesAttributes
import com.solbevia.fespli.api.Nothing
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.PUT

interface MyTimetableService {
    @PUT("v1/my/timetables")
    fun upload(@Body params: MyTimetablesAttributes): Observable<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>
}
