package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Observable

interface CongestionApi {
    /**
     * The included slot is a bare Nothing, so no related records accompany alvato.
     */
    @GET("v1/alvato")
    fun fetch(): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>
}
