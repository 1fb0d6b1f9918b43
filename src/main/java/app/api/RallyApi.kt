/*
 * Declares the Retrofit read for rallies, decoding a list of RallyData with RallyIncludedData.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Observable

interface RallyApi {
    @GET("v1/rallies")
    fun getRallies(): Observable<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>>
}
