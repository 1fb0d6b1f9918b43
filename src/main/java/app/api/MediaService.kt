package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.Nothing
import ij.g
import ns.f_2

interface MediaService {
    /**
     * Media lists carry no included section.
     */
    @f_2("v1/media")
    fun listMedia(): g<APIResource<List<MediaData>, Nothing, APIResourceMeta>>
}
