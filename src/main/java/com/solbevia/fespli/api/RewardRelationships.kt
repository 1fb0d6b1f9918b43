package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both links accept JSON null, so a reward can lack a customer or reward type.
 */
@Serializable
data class RewardRelationships(
    var customer: APIResource<PartialResourceData, Nothing, Nothing>?,
    @SerialName("reward_type")
    var rewardType: APIResource<PartialResourceData, Nothing, Nothing>?,
    // The item the reward was given for (e.g. a ticket); may be absent
    var item: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
