/*
 * Declares Retrofit calls that read and add entries at v1/my/achievements; both use the same path
 * and differ only in HTTP method.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AchievementData
import com.solbevia.fespli.api.CreateAchievementParams
import com.solbevia.fespli.api.Nothing
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AchievementService {

    @GET("v1/my/achievements")
    fun getAchievements(): Observable<APIResource<List<AchievementData>, Nothing, APIResourceMeta>>

    /**
     * The body is serialized by the converter the Retrofit instance was built with, and the
     * created entry comes back as one record, not a list.
     */
    @POST("v1/my/achievements")
    fun createAchievement(@Body achievementParams: CreateAchievementParams): Observable<APIResource<AchievementData, Nothing, APIResourceMeta>>
}
