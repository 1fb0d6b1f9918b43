/*
 * Serializable variation record that nests an image attribute and a theme.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.VariationTheme
import kotlinx.serialization.Serializable

@Serializable
data class VariationAttributes(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnail: ImageAttribute? = null,
    val theme: VariationTheme,
)
