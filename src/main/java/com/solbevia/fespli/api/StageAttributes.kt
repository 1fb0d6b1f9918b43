package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name, priority and lineup_priority are required; other keys may be absent and decode to
 * null.
 */
@Suppress("unused")
@Serializable
data class StageAttributes(
        @JvmField val name: String,
        val priority: Int,
        @SerialName("lineup_priority") val lineupPriority: Int,
        @SerialName("color_name") @JvmField val colorName: String? = null,
        val group: String? = null,
        val url: String? = null,
        @SerialName("logo_image") val logoImage: ImageAttribute? = null
)
