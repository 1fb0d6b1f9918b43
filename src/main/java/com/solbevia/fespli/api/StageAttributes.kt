/*
 * Serializable stage record: name, priority and lineup_priority must be present, while color_name,
 * group, url and logo_image may be missing from input and then stay null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class StageAttributes(
        @JvmField val name: String,
        @JvmField val priority: Int,
        @SerialName("lineup_priority") @JvmField val lineupPriority: Int,
        @SerialName("color_name") @JvmField val colorName: String? = null,
        @JvmField val group: String? = null,
        @JvmField val url: String? = null,
        @SerialName("logo_image") @JvmField val logoImage: ImageAttribute? = null
)
