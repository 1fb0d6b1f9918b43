/*
 * Declares one call that fetches notices as a list of records, with NoticeMeta in place of the
 * APIResourceMeta that most services here use.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.NoticeMeta
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface NoticeService {

    @GET("v1/notices")
    fun getNotices(): Observable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>>
}
