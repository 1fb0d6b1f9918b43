package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateRewardParams
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.RewardData
import ns.a_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2

interface RewardApi {
    /**
     * Sends only the id with no body, so the id is the only input this update carries.
     */
    @p_2("v1/my/rewards/{id}")
    fun updateReward(@s_2("id") id: Int): ij.g<APIResource<RewardData, Nothing, APIResourceMeta>>

    @f_2("v1/my/rewards")
    fun getRewards(): ij.g<APIResource<List<RewardData>, Nothing, APIResourceMeta>>

    @o_2("v1/my/rewards")
    fun createReward(@a_2 params: CreateRewardParams): ij.g<APIResource<RewardData, Nothing, APIResourceMeta>>
}
