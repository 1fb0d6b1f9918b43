package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * united is false when the key is absent, but null when sent as JSON null.
 */
@Serializable
data class StageCategoryAttributes(
        @JvmField val name: String,
        val priority: Int,
        @SerialName("color_name")
        @JvmField val colorName: String? = null,
        val united: Boolean? = false,
        @SerialName("logo_image")
        val logoImage: ImageAttribute? = null
)
