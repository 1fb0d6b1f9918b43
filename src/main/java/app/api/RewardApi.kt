/*
 * Declares reward calls that use one reward by id, list all rewards, and create a reward. Every
 * reply carries RewardData with Nothing in the included slot.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateRewardParams
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.RewardData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface RewardApi {
    /**
     * Sends a PUT with no body to the reward's id. The reply holds a single RewardData.
     */
    @PUT("v1/my/rewards/{id}")
    fun use(@Path("id") id: Int): Observable<APIResource<RewardData, Nothing, APIResourceMeta>>

    @GET("v1/my/rewards")
    fun fetchAll(): Observable<APIResource<List<RewardData>, Nothing, APIResourceMeta>>

    @POST("v1/my/rewards")
    fun createReward(@Body params: CreateRewardParams): Observable<APIResource<RewardData, Nothing, APIResourceMeta>>
}
