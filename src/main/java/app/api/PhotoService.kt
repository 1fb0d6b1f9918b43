/*
 * Declares calls that list photos under v1/my, list purchased photos, fetch one photo by id and
 * create an album.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.AlbumData
import com.solbevia.fespli.api.MyAlbumParams
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PhotoMeta
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

interface PhotoService {

    @GET("v1/my/photos")
    fun retrievePhotos(): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>>

    /**
     * Returns a plain APIResponse rather than an APIResource envelope.
     */
    @POST("v1/my/albums")
    fun createMyAlbum(@Body myAlbumParams: MyAlbumParams): Observable<APIResponse>

    @GET("v1/my/photos/purchased")
    fun getPurchasedPhotos(): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>>

    /**
     * Returns a single PhotoData, while both list calls return a list with the same AlbumData and
     * PhotoMeta slots.
     */
    @GET("v1/my/photos/{id}")
    fun getPhoto(@Path("id") id: Int, @Header("X-Api-Request-Mode") apiRequestMode: String): Observable<APIResource<PhotoData, List<AlbumData>, PhotoMeta>>
}
