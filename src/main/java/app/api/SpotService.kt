/*
 * Retrofit endpoints for the map: one GET returns every spot with included data and `MapMeta`, and
 * another returns one spot's detail by id.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotDetailAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SpotService {
    @GET("v1/spots")
    fun fetchMap(): Observable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>

    @GET("v1/spots/{id}?support_html=true&include_ground_overlay=true&include_area=true")
    fun fetchSpotMap(@Path("id") id: Int, @Header("X-Api-Request-Mode") mode: String?): Observable<APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>>
}
