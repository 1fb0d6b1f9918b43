/*
 * Holds the attributes sent to register a user: a token, an optional email or phone number, and an
 * identifier type.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserVerificationIdentifierType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Email and phone number default to null, so decoding accepts input without them; token and
 * identifierType have no default and must be present.
 */
@Serializable
data class UserRegistrationAttributes(
    @JvmField var token: String,
    @JvmField var email: String? = null,
    @SerialName("phone_number")
    @JvmField var phoneNumber: String? = null,
    @SerialName("identifier_type")
    @JvmField var identifierType: UserVerificationIdentifierType
)
