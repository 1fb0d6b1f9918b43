/*
 * Models a shop entry among a home item's included data, holding an id and attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shop")
data class HomeShopData(
    override val id: String,
    val attributes: ShopAttributes
) : HomeItemIncludedData() {
    /**
     * Fixed to match the serial name.
     */
    override val type: String
        get() = "shop"
}
