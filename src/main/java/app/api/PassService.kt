/*
 * Declares calls that list passes, use or cancel one pass by id, and use or delete several at once
 * through the pass bundle endpoints. Single-pass calls return one record, while the bundle calls
 * and fetchAll return a list.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.PUT

interface PassService {

    @GET("v1/my/passes")
    fun fetchAll(): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/passes/{id}")
    fun use(@Path("id") id: Int): Observable<APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Cancels by path id and sends no body, unlike the bundle delete below.
     */
    @DELETE("v1/my/passes/{id}")
    fun cancel(@Path("id") id: Int): Observable<APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/pass_bundle")
    fun useBundle(@Body passBundleParams: PassBundleParams): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @HTTP(method = "DELETE", path = "v1/my/pass_bundle", hasBody = true)
    fun deletePassBundle(@Body passBundleParams: PassBundleParams): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>
}
