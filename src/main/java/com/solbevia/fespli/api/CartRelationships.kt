/*
 * Links a cart to its customer, its list of items and its pickup date, read from "pickup_date",
 * whose data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("pickup_date")
    val pickupDate: APIResource<PartialResourceData?, Nothing, Nothing>
)
