/*
 * Serializable request body carrying one ticket transfer token, sent as ticket_transfer_token.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferTicketParams(
    @SerialName("ticket_transfer_token")
    val ticketTransferToken: String,
)
