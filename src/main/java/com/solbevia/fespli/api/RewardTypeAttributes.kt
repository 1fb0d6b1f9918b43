/*
 * Holds a reward type's display text, icon, image, spot, group, availability time and distribution
 * method as decoded from JSON, with snake_case keys mapped through SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.RewardDistributionMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * distributionMethod has no default and cannot be null, so decoding fails unless the payload
 * supplies it.
 */
@Serializable
data class RewardTypeAttributes(
    val title: String?,
    val subtitle: String?,
    @SerialName("available_at")
    @Serializable(with = DateEpochSerializer::class)
    val availableAt: Date?,
    val icon: String?,
    val group: String?,
    val message: String?,
    @SerialName("distribution_method")
    val distributionMethod: RewardDistributionMethod,
    val image: ImageAttribute?,
    val spot: SpotAttribute?
)
