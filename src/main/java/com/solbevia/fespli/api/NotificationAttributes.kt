/*
 * Carries a notification's decoded fields for display or routing.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * title, topic and published_at have no default, so a payload missing any of them fails to decode;
 * the other keys may be absent.
 */
@Serializable
data class NotificationAttributes(
    val title: String,
    val body: String? = null,
    val topic: String,
    @Serializable(with = DateEpochSerializer::class) @SerialName("published_at") val publishedAt: Date,
    val url: String? = null,
    val image: ImageAttribute? = null
)
