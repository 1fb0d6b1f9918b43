/*
 * Retrofit endpoints that read the user's spots, optionally filtered by a `since` value, and
 * replace them with a PUT.
 */
package app.api

import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.MySpotParams
import com.solbevia.fespli.api.MySpotsAPIResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface MySpotService {
    @GET("v1/my/spots")
    fun listMySpots(@Query("since") since: Long?): Observable<MySpotsAPIResponse>

    @PUT("v1/my/spots")
    fun updateMySpots(@Body params: MySpotParams): Observable<APIResponse>
}
