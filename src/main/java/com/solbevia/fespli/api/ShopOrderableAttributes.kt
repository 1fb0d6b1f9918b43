/*
 * Shop item attributes decoded with kotlinx.serialization; only priority and name are required,
 * and missing optional keys fall back to null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key coin_quantity maps to coinQuantity; other keys use the property names.
 */
@Serializable
data class ShopOrderableAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val price: Int? = null,
    val availability: Availability? = null,
    val thumbnail: ImageAttribute? = null,
    @SerialName("coin_quantity") val coinQuantity: Int? = null,
)
