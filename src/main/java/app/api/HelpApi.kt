package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import ns.f_2
import ns.i_2
import ns.s_2

interface HelpApi {
    /**
     * mode is bound to X-Api-Request-Mode and has no default. getHelps takes no mode, so only
     * fetching a single help passes it.
     */
    @f_2("v1/helps/{name}")
    fun getHelp(@s_2("name") name: String, @i_2("X-Api-Request-Mode") mode: String): ij.g<APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>

    @f_2("v1/helps")
    fun getHelps(): ij.g<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>
}
