/*
 * Declares the two user spot calls, a PUT that sends one UserSpotParams body and a GET of the
 * caller's spots.
 */
package app.api

import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.UserSpotParams
import com.solbevia.fespli.api.UserSpotsAPIResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface UserSpotApi {
    @PUT("v1/my/user_spots")
    fun createUserSpot(@Body params: UserSpotParams): Observable<APIResponse>

    /**
     * since is nullable, and Retrofit omits a query parameter whose value is null. Passing null
     * therefore requests the list without any since filter.
     */
    @GET("v1/my/user_spots")
    fun getUserSpots(@Query("since") since: Long?): Observable<UserSpotsAPIResponse>
}
