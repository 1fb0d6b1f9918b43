package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotDetailAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import ij.g
import ns.f_2
import ns.i_2
import ns.s_2

interface SpotService {
    /**
     * The list metadata is MapMeta, unlike the APIResourceMeta used elsewhere.
     */
    @f_2("v1/spots")
    fun listSpots(): g<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>

    /**
     * HTML, ground overlay and area are always asked for. The request mode header may be null.
     */
    @f_2("v1/spots/{id}?support_html=true&include_ground_overlay=true&include_area=true")
    fun getSpot(@s_2("id") id: Int, @i_2("X-Api-Request-Mode") mode: String?): g<APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>>
}
