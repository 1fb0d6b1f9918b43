/*
 * Holds the price, fee and optional reference number of one ticket order item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price and fee have no defaults, so input must supply both; refNumber may be null.
 */
@Serializable
data class TicketOrderItemAttributes(
        @SerialName("price") var price: Int,
        @SerialName("fee") var fee: Int,
        @SerialName("ref_number") var refNumber: String?
)
