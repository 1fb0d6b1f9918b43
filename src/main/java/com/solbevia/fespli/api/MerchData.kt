/*
 * Models a serialized merch resource with its id, attributes and relationships, usable wherever
 * ReservationIncludedData is expected.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("merch")
data class MerchData(
    override val id: String,
    val attributes: MerchAttributes,
    val relationships: MerchRelationships,
) : ReservationIncludedData()
