/*
 * Holds a slot's start and finish times, each converted by DateEpochSerializer under snake_case
 * names, plus an optional spot id that is null when omitted.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlotAttributes(
    @Serializable(with = DateEpochSerializer::class)
    @SerialName("start_at")
    var startAt: Date,
    @Serializable(with = DateEpochSerializer::class)
    @SerialName("finish_at")
    var finishAt: Date,
    @SerialName("spot_id")
    var spotId: Int? = null,
)
