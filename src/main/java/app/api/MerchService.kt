/*
 * Retrofit endpoints that list merch items with `MerchMeta` and fetch one item's detail along with
 * its orderables as included data.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchDetailAttributes
import com.solbevia.fespli.api.MerchDetailRelationships
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.Nothing
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface MerchService {
    @GET("v1/merches")
    fun listMerches(): Observable<APIResource<List<MerchData>, Nothing, MerchMeta>>

    @GET("v1/merches/{id}?support_html=true&include_orderables=true")
    fun getMerch(@Path("id") id: Int, @Header("X-Api-Request-Mode") mode: String?): Observable<APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>>
}
