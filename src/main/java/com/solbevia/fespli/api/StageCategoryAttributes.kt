/*
 * Decodes a stage category's attributes, mapping snake_case JSON keys to camelCase properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and priority are required; other keys may be missing.
 */
@Serializable
data class StageCategoryAttributes(
        @JvmField val name: String,
        @JvmField val priority: Int,
        @SerialName("color_name")
        @JvmField val colorName: String? = null,
        @JvmField val united: Boolean? = false,
        @SerialName("logo_image")
        @JvmField val logoImage: ImageAttribute? = null
)
