/*
 * Describes a reward's attributes for kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties and decoding the three timestamps through DateEpochSerializer into
 * java.util.Date values.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.RewardDistributionMethod
import com.solbevia.fespli.model.RewardStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title, status and distributionMethod lack defaults, so decoding fails when any of them is
 * missing; every other key may be absent and then becomes null.
 */
@Serializable
data class RewardAttributes(
    val title: String,
    val subtitle: String? = null,
    val number: Int? = null,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    val icon: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null,
    @SerialName("available_at")
    @Serializable(with = DateEpochSerializer::class)
    val availableAt: Date? = null,
    @SerialName("expire_at")
    @Serializable(with = DateEpochSerializer::class)
    val expireAt: Date? = null,
    val status: RewardStatus,
    @SerialName("status_updated_at")
    @Serializable(with = DateEpochSerializer::class)
    val statusUpdatedAt: Date? = null,
    val message: String? = null,
    @SerialName("distribution_method")
    val distributionMethod: RewardDistributionMethod,
    val spot: SpotAttribute? = null,
    val image: ImageAttribute? = null,
)
