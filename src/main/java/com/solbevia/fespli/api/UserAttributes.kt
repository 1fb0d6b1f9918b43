/*
 * Models a user's account attributes for kotlinx.serialization. Every property is nullable and
 * defaults to null, so a payload carrying any subset of these keys still decodes, and absent keys
 * are left null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAttributes(
        var email: String? = null,
        @SerialName("phone_number")
        var phoneNumber: String? = null,
        @SerialName("display_name")
        var displayName: String? = null,
        @SerialName("status_text")
        var statusText: String? = null,
        @SerialName("email_subscription_status")
        var emailSubscriptionStatus: EmailSubscriptionStatus? = null,
        @SerialName("coin_quantity")
        val coinQuantity: Int? = null,
        var image: ImageAttribute? = null,
        var identities: List<Identity>? = null,
        var profiles: List<UserProfile>? = null,
        var gender: String? = null,
        var age: String? = null,
        var country: String? = null,
        var area: String? = null,
        var lat: Double? = null,
        var lng: Double? = null
)
