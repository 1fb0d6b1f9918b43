/*
 * Relationships of a rally: a list of quests and one nullable reward_type entry, each possibly
 * absent. rewardType can be reassigned.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RallyRelationships(
    val quests: APIResource<List<PartialResourceData>, Nothing, Nothing>?,
    @SerialName("reward_type")
    var rewardType: APIResource<PartialResourceData?, Nothing, Nothing>?
)
