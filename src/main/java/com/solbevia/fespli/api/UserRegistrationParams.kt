/*
 * Carries a user-registration payload for kotlinx serialization, mapping each property to a
 * snake_case JSON key through @SerialName. The id, registration token and needsAddress have no
 * defaults, so decoding fails when their keys are absent. Every other field is nullable and
 * defaults to null, so missing keys decode as null. All properties are var, so callers can fill
 * them in after construction.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.EmailSubscriptionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The secondary constructor below forwards its arguments to this one by position. Reordering these
 * parameters would shift values among the many String? fields without a compile error, so both
 * lists must keep the same order.
 */
@Serializable
data class UserRegistrationParams(
    var id: Int,
    @SerialName("user_registration_token")
    var userRegistrationToken: String,
    @SerialName("needs_address")
    var needsAddress: Boolean,
    @SerialName("display_name")
    var displayName: String? = null,
    @SerialName("gender")
    var gender: String? = null,
    @SerialName("age")
    var age: Int? = null,

    @SerialName("email_subscription_status")
    var emailSubscriptionStatus: EmailSubscriptionStatus? = null,
    @SerialName("first_name")
    var firstName: String? = null,
    @SerialName("last_name")
    var lastName: String? = null,
    @SerialName("first_name_kana")
    var firstNameKana: String? = null,
    @SerialName("last_name_kana")
    var lastNameKana: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    @SerialName("state")
    var state: String? = null,
    @SerialName("city")
    var city: String? = null,
    @SerialName("line1")
    var line1: String? = null,
    @SerialName("line2")
    var line2: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("email")
    var email: String? = null,
) {
    // Starts with needsAddress = false and no display name, gender or age.
    constructor(
        id: Int,
        userRegistrationToken: String,
        emailSubscriptionStatus: EmailSubscriptionStatus?,
        firstName: String?,
        lastName: String?,
        firstNameKana: String?,
        lastNameKana: String?,
        postalCode: String?,
        state: String?,
        city: String?,
        line1: String?,
        line2: String?,
        phoneNumber: String?,
        email: String?,
    ) : this(
        id,
        userRegistrationToken,
        false,
        null,
        null,
        null,
        emailSubscriptionStatus,
        firstName,
        lastName,
        firstNameKana,
        lastNameKana,
        postalCode,
        state,
        city,
        line1,
        line2,
        phoneNumber,
        email,
    )
}
