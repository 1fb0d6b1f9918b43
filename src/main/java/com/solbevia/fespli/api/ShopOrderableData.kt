/*
 * Pairs an id with its ShopOrderableAttributes as a ReservationIncludedData subtype whose serial
 * name is shop_orderable.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shop_orderable")
data class ShopOrderableData(
    override val id: String,
    val attributes: ShopOrderableAttributes,
) : ReservationIncludedData()
