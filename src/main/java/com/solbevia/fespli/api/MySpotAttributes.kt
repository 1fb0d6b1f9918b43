/*
 * Serializable spot state with an id, a deletion flag and an update time, which
 * DateEpochSerializer encodes and decodes as a Date.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MySpotAttributes(
        @SerialName("spot_id") var spotId: Int,
        @SerialName("is_deleted") var isDeleted: Boolean,
        @SerialName("updated_at") @Serializable(with = DateEpochSerializer::class) var updatedAt: Date
)
