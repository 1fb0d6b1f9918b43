package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An achievement of v1/my/achievements.
 */
@Serializable
@SerialName("achievement")
data class AchievementData(
    val id: String,
    val attributes: AchievementAttributes,
    val relationships: AchievementRelationships = AchievementRelationships(),
)
