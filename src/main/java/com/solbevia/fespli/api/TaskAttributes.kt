/*
 * Holds a task's decoded attributes. Only url may be missing from the input; title, message and
 * action_label need their keys, even when the value is null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskAttributes(
    @JvmField val name: String,
    @JvmField val title: String?,
    @JvmField val message: String?,
    @SerialName("action_label")
    @JvmField val actionLabel: String?,
    @JvmField val url: String? = null
)
