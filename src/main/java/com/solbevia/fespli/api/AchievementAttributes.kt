package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Attributes of an achievement (a quest the user cleared), as Achievement reads them.
 */
@Serializable
data class AchievementAttributes(
    @SerialName("quest_id")
    val questId: Int,
    @SerialName("quest_hashid")
    val questHashid: String,
    val code: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    @SerialName("created_at")
    @Serializable(with = DateEpochSerializer::class)
    val createdAt: Date? = null,
)
