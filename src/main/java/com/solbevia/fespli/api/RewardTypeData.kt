/*
 * Holds one reward_type resource, whose SerialName becomes the type discriminator when it is
 * decoded polymorphically as RallyIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reward_type")
data class RewardTypeData(
    val id: String,
    val attributes: RewardTypeAttributes,
    val relationships: RewardTypeRelationships
) : RallyIncludedData()
