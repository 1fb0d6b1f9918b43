/*
 * Pairs a reward id with its attributes and relationships under the serial name "reward".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reward")
data class RewardData(
    val id: String,
    val attributes: RewardAttributes,
    val relationships: RewardRelationships,
)
