package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import ns.f_2

interface HomeApi {
    /**
     * The platform name is fixed in the path, so this always requests the android home feed.
     */
    @f_2("v1/apps/android/home")
    fun getHomeItems(): ij.g<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>
}
