package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import ij.g
import retrofit2.http.GET
import retrofit2.http.Path

interface AppService {

    /**
     * The app name fills every path here; Retrofit URL-encodes it, so a slash in the name cannot
     * add path segments.
     */
    @GET("v1/apps/{name}")
    fun getApp(@Path("name") name: String): g<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/strings")
    fun getAppStrings(@Path("name") name: String): g<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>

    /**
     * Drawables and colors come back as lists, while the app and its strings are single resources.
     */
    @GET("v1/apps/{name}/drawables")
    fun getAppDrawables(@Path("name") name: String): g<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/colors")
    fun getAppColors(@Path("name") name: String): g<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>
}
