/*
 * Shop entry among a reservation's included resources, picked by the polymorphic type name "shop"
 * when decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shop")
data class ShopData(
    override val id: String,
    val attributes: ShopAttributes,
) : ReservationIncludedData()
