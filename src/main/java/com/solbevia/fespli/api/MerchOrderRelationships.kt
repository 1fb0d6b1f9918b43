/*
 * Links a merch order to its customer, cart, pickup date, items and optional ticket, each as an
 * APIResource of partial resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Customer data must be present, while cart and pickup date may carry null data. A missing ticket
 * key defaults to null.
 */
@Serializable
data class MerchOrderRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val cart: APIResource<PartialResourceData?, Nothing, Nothing>,
    @SerialName("pickup_date")
    val pickupDate: APIResource<PartialResourceData?, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    // The ticket the order was made for, when there is one
    val ticket: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
