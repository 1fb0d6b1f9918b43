/*
 * Special news attributes; only title is required, and every other field defaults to null.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialNewsAttributes(
    val title: String,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @SerialName("updated_at")
    @Serializable(DateEpochSerializer::class)
    val updatedAt: Date? = null,
    val thumbnail: ImageAttribute? = null,
)
