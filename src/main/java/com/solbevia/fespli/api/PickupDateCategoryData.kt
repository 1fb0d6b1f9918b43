/*
 * A ReservationIncludedData subtype pairing an id with category attributes, and its serial name
 * pickup_date_category identifies it when decoded polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("pickup_date_category")
data class PickupDateCategoryData(
    override val id: String,
    val attributes: PickupDateCategoryAttributes,
): ReservationIncludedData()
