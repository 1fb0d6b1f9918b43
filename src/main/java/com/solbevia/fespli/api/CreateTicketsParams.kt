/*
 * Request body listing ticket ids together with a registration token sent as
 * ticket_registration_token.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateTicketsParams(
    val ids: List<Int>,
    @SerialName("ticket_registration_token") val ticketRegistrationToken: String
)
