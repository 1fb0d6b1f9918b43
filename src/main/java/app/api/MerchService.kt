package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchDetailAttributes
import com.solbevia.fespli.api.MerchDetailRelationships
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.Nothing
import ij.g
import ns.f_2
import ns.i_2
import ns.s_2

interface MerchService {
    /**
     * The list has no included section, only MerchMeta.
     */
    @f_2("v1/merches")
    fun listMerches(): g<APIResource<List<MerchData>, Nothing, MerchMeta>>

    /**
     * Orderables are always requested and come back as the included MerchOrderableData list.
     */
    @f_2("v1/merches/{id}?support_html=true&include_orderables=true")
    fun getMerch(@s_2("id") id: Int, @i_2("X-Api-Request-Mode") mode: String?): g<APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>>
}
