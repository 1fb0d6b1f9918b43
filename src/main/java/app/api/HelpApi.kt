/*
 * Declares two help reads: one help looked up by name, and the full list. Both decode
 * HelpCategoryAttributes records as the included data.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface HelpApi {
    /**
     * name fills the path segment and mode is sent as the X-Api-Request-Mode header on every call.
     * The reply holds a single help record.
     */
    @GET("v1/helps/{name}")
    fun getHelp(@Path("name") name: String, @Header("X-Api-Request-Mode") mode: String): Observable<APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>

    @GET("v1/helps")
    fun fetch(): Observable<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>
}
