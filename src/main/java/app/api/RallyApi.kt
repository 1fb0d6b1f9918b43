package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import ns.f_2

interface RallyApi {
    /**
     * Takes no page argument, unlike the paged user listings.
     */
    @f_2("v1/rallies")
    fun getRallies(): ij.g<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>>
}
