/*
 * Serializable address and contact record with nullable fields; multiword properties get
 * snake_case serial names, while single-word properties keep their own names.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so each one must be passed when constructing this class.
 */
@Serializable
data class UserAddressAttributes(
    @SerialName("postal_code")
    val postalCode: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val line1: String?,
    val line2: String?,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("first_name_kana")
    val firstNameKana: String?,
    @SerialName("last_name_kana")
    val lastNameKana: String?,
    @SerialName("phone_number")
    val phoneNumber: String?,
    val email: String?
)
