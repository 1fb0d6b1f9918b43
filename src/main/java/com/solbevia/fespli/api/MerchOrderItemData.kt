/*
 * Models one merch order item as a kind of reservation included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the class discriminator that selects this subclass during polymorphic
 * decoding.
 */
@Serializable
@SerialName("merch_order_item")
data class MerchOrderItemData(
    override val id: String,
    val attributes: MerchOrderItemAttributes,
    val relationships: MerchOrderItemRelationships?
) : ReservationIncludedData()
