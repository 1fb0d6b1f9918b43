package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A merch cart's item in included ("cart_item"), read by CartItem.toCartItems; the same shape as
 * ShopCartItemData. Relationships may be null or absent.
 */
@Serializable
@SerialName("cart_item")
data class CartItemData(
    override val id: String,
    val attributes: ShopCartItemAttributes,
    val relationships: CartItemRelationships? = null,
) : ReservationIncludedData()
