/*
 * Serializable display attributes for a spot category, such as colour, icon and ordering priority.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing featured_priority key decodes as null.
 */
@Serializable
data class SpotCategoryAttributes(
    val name: String,
    @SerialName("color_name")
    val colorName: String,
    val icon: String,
    val priority: Int,
    @SerialName("featured_priority")
    val featuredPriority: Int? = null)
