/*
 * Serializable fields of a news item: title and published_at are required, and the others become
 * null when absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * publishedAt is read from published_at through DateEpochSerializer.
 */
@Serializable
data class NewsAttributes(
    val title: String,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @SerialName("published_at")
    @Serializable(with = DateEpochSerializer::class)
    val publishedAt: Date,
    val thumbnail: ImageAttribute? = null,
)
