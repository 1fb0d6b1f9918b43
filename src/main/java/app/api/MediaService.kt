/*
 * Declares one Retrofit GET that lists media items, with `Nothing` as the included type and the
 * common meta.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.Nothing
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface MediaService {
    @GET("v1/media")
    fun listMedia(): Observable<APIResource<List<MediaData>, Nothing, APIResourceMeta>>
}
