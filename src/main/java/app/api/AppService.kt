/*
 * Declares read-only Retrofit calls that fetch one app record and its strings, drawables and
 * colors, each keyed by the same name path segment.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface AppService {

    /**
     * Retrofit URL-encodes the name before substituting it, so a name containing a slash becomes
     * %2F and stays one path segment.
     */
    @GET("v1/apps/{name}")
    fun fetchApp(@Path("name") name: String): Observable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/strings")
    fun fetchStrings(@Path("name") name: String): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>

    /**
     * Drawables and colors come back as lists of records, while the app and its strings each come
     * back as a single record.
     */
    @GET("v1/apps/{name}/drawables")
    fun drawables(@Path("name") name: String): Observable<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/colors")
    fun fetchColors(@Path("name") name: String): Observable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>
}
