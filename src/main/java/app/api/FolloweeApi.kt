/*
 * Declares paged Retrofit reads that return public user lists: either the caller's followees under
 * v1/my/followees, or the users of a timetable, an event timetable or all users. All six methods
 * share one response type, a list of PublicUserAttributes records with Nothing relationships and
 * APIResourceMeta. Each method sends its page number as the page query parameter.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PublicUserAttributes
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface FolloweeApi {
    /**
     * Three methods hit this same path and differ only in their filter query: timetable_id here,
     * event_timetable_id in getEventFollowees, and none in getFollowees.
     */
    @GET("v1/my/followees")
    fun getTimetableFollowees(@Query("timetable_id") id: Int, @Query("page") page: Int): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    /**
     * Here the timetable id goes into the path, whereas getTimetableFollowees sends it as a query
     * parameter.
     */
    @GET("v1/timetables/{id}/users")
    fun getTimetableUsers(@Path("id") id: Int, @Query("page") page: Int): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/my/followees")
    fun getEventFollowees(@Query("event_timetable_id") id: Int, @Query("page") page: Int): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/my/followees")
    fun getFollowees(@Query("page") page: Int): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/event_timetables/{id}/users")
    fun getEventUsers(@Path("id") id: Int, @Query("page") page: Int): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/users")
    fun getUsers(@Query("page") page: Int): Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>
}
