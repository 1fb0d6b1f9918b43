/*
 * Carries the serialized attributes of an orderable merch item and its variations.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless priority, name and variations are present; the rest default to null.
 */
@Serializable
data class MerchOrderableAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Int? = null,
    val availability: Availability? = null,
    val thumbnail: ImageAttribute? = null,
    val variations: List<VariationAttributes>,
)
