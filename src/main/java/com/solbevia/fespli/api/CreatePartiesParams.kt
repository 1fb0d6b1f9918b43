/*
 * Serializable body listing ticket ids, with an invitation token that may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePartiesParams(
    @SerialName("party_invitation_token") val partyInvitationToken: String?,
    @SerialName("ticket_ids") val ticketIds: List<Int>
)
