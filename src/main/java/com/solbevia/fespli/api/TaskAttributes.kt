package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * title, message and action_label must be present in the JSON but may be null. Only url may be
 * omitted.
 */
@Serializable
data class TaskAttributes(
    val name: String,
    val title: String?,
    val message: String?,
    @SerialName("action_label")
    val actionLabel: String?,
    val url: String? = null
)
