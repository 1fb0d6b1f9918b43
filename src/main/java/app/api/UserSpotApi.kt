package app.api

import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.UserSpotParams
import com.solbevia.fespli.api.UserSpotsAPIResponse
import ns.a_2
import ns.f_2
import ns.p_2
import ns.t_2

interface UserSpotApi {
    @p_2("v1/my/user_spots")
    fun createUserSpot(@a_2 params: UserSpotParams): ij.g<APIResponse>

    /**
     * since is a nullable Long, so callers can pass null instead of inventing a starting time.
     */
    @f_2("v1/my/user_spots")
    fun getUserSpots(@t_2("since") since: Long?): ij.g<UserSpotsAPIResponse>
}
