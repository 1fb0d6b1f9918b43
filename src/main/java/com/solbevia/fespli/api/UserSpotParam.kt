/*
 * Carries the writable fields of one user spot for serialization, plus an optional image string;
 * updatedAt goes through DateEpochSerializer.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * Unlike UserSpotAttributes, this has no user_id or created_at keys, and description cannot be
 * null.
 */
@Serializable
data class UserSpotParam(
    var name: String,
    var title: String,
    var description: String,
    var lat: Double,
    var lng: Double,
    @SerialName("is_deleted") var isDeleted: Boolean,
    @Serializable(DateEpochSerializer::class)
    @SerialName("updated_at") var updatedAt: Date,
    var image: String?
) {
    /**
     * Serves callers without an image by delegating to the primary constructor with image set to
     * null.
     */
    constructor(
        name: String,
        title: String,
        description: String,
        lat: Double,
        lng: Double,
        isDeleted: Boolean,
        updatedAt: Date
    ) : this(name, title, description, lat, lng, isDeleted, updatedAt, null)
}
