/*
 * Cart request body; @Required makes decoding fail when "items_attributes" is missing, even though
 * it defaults to empty.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartParams(
    @Required
    @SerialName("items_attributes")
    val itemsAttributes: List<CartItemParam> = emptyList()
)
