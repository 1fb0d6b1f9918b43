/*
 * Carries a quest hashid plus an optional code and coordinates; the nullable fields have no
 * defaults, so each constructor call must supply them.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateAchievementParams(
    @SerialName("quest_hashid")
    val questHashid: String,
    @SerialName("code")
    val code: String?,
    @SerialName("lat")
    val lat: Double?,
    @SerialName("lng")
    val lng: Double?
)
