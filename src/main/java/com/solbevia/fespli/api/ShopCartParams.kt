/*
 * Request body for one shop's cart; @Required keeps items_attributes encoded even when empty, and
 * requires it when decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCartParams(
    @SerialName("shop_id") val shopId: Int,
    @Required @SerialName("items_attributes") val itemsAttributes: List<CartItemParam> = emptyList(),
)
