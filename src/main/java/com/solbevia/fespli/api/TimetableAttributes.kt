/*
 * Holds a timetable's start time, finish time and tags for kotlinx serialization.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input lacking any of these keys still decodes.
 */
@Serializable
data class TimetableAttributes(
    @SerialName("start_at")
    @Serializable(DateEpochSerializer::class)
    @JvmField val startAt: Date? = null,
    @SerialName("finish_at")
    @Serializable(DateEpochSerializer::class)
    @JvmField val finishAt: Date? = null,
    @SerialName("tags")
    @JvmField val tags: ArrayList<TagAttribute>? = null
)
