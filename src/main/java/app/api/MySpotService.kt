package app.api

import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.MySpotParams
import com.solbevia.fespli.api.MySpotsAPIResponse
import ij.g
import ns.a_2
import ns.f_2
import ns.p_2
import ns.t_2

interface MySpotService {
    @f_2("v1/my/spots")
    fun listMySpots(@t_2("since") since: Long?): g<MySpotsAPIResponse>

    @p_2("v1/my/spots")
    fun updateMySpots(@a_2 params: MySpotParams): g<APIResponse>
}
