/*
 * Serializable payload for a profile update; its three nullable fields have no defaults, so each
 * caller must pass every one, even as null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileUpdateParams(
        @SerialName("display_name")
        val displayName: String?,

        @SerialName("status_text")
        val statusText: String?,

        @SerialName("profiles")
        val profiles: List<UserProfile>?
)
