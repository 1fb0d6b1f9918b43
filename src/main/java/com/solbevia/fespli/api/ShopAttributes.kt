/*
 * Carries one shop entry's attributes, decoded by kotlinx.serialization; only priority and
 * passType are required, and every other field defaults to null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.ShopPassType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys pass_type and duration_min are renamed; other keys match property names.
 */
@Serializable
data class ShopAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("pass_type") val passType: ShopPassType,
    val spotId: Int? = null,
    val thumbnail: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>? = null,
    val duration: Int? = null,
    @SerialName("duration_min") val durationMin: Int? = null
)
