/*
 * Declares two calls that return lists of NotificationData: one for a given user id and one with
 * no user in the path.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NotificationData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface NotificationService {

    /**
     * The String id is URL-encoded before substitution.
     */
    @GET("v1/users/{id}/notifications")
    fun getUserNotifications(@Path("id") id: String): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>

    @GET("v1/notifications")
    fun getNotifications(): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>
}
