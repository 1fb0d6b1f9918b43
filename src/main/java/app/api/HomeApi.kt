/*
 * Declares the single Retrofit read for the Android home screen items.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Observable

interface HomeApi {
    /**
     * The path is fixed in the annotation. The reply is a list of home items with
     * HomeItemIncludedData.
     */
    @GET("v1/apps/android/home")
    fun fetchHome(): Observable<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>
}
