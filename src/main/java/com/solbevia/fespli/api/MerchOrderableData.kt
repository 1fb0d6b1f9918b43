/*
 * Pairs an id with merch attributes as included reservation data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name merch_orderable identifies this subtype.
 */
@Serializable
@SerialName("merch_orderable")
data class MerchOrderableData(
    override val id: String,
    val attributes: MerchOrderableAttributes,
) : ReservationIncludedData()
