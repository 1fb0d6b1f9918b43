/*
 * Serializable registration request combining an auth type with phone and reference numbers, each
 * written under a snake_case JSON key.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.reservation.TicketRegistrationAuthType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketRegistrationParams(
    @SerialName("auth_type")
    var authType: TicketRegistrationAuthType,
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("reference_number")
    val referenceNumber: String
)
