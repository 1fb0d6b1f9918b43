/*
 * Deserializes a cart item found among a reservation's included resources, picked by the
 * polymorphic type name "shop_cart_item".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shop_cart_item")
data class ShopCartItemData(
    override val id: String,
    val attributes: ShopCartItemAttributes,
    val relationships: ShopCartItemRelationships?,
) : ReservationIncludedData()
