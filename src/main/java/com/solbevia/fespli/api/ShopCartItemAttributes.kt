/*
 * Decodes one cart line; quantity, price and can_increment are all required, with no defaults.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCartItemAttributes(
    val quantity: Int,
    val price: Int,
    @SerialName("can_increment") val canIncrement: Boolean
)
