package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TenantData
import ij.g
import ns.f_2

interface TenantService {
    /**
     * Returns one TenantData, not a list.
     */
    @f_2("v1/tenant")
    fun getTenant(): g<APIResource<TenantData, Nothing, APIResourceMeta>>
}
