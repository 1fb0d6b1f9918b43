/*
 * Models one user spot for kotlinx.serialization. It maps snake_case keys to properties and
 * encodes both timestamps through DateEpochSerializer.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * Only description has a default, so it may be absent and becomes null; every other key is
 * required on decode.
 */
@Serializable
data class UserSpotAttributes(
    @SerialName("user_id") var userId: Int,
    var name: String,
    var title: String,
    var description: String? = null,
    var lat: Double,
    var lng: Double,
    @SerialName("is_deleted") var isDeleted: Boolean,
    @Serializable(DateEpochSerializer::class)
    @SerialName("created_at") var createdAt: Date,
    @Serializable(DateEpochSerializer::class)
    @SerialName("updated_at") var updatedAt: Date
)
