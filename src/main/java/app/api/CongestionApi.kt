package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import ns.f_2

interface CongestionApi {
    /**
     * The included slot is a bare Nothing, so no related records accompany alvato.
     */
    @f_2("v1/alvato")
    fun getAlvato(): ij.g<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>
}
