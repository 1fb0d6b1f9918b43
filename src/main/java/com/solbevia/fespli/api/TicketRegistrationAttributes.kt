/*
 * Serializable payload pairing a nullable token with a phone number written under the JSON key
 * phone_number.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketRegistrationAttributes(
    @JvmField val token: String?,
    @SerialName("phone_number")
    @JvmField val phoneNumber: String
)
