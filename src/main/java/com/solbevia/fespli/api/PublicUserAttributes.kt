/*
 * Carries a user's public profile fields, decoded from JSON whose snake_case keys are mapped by
 * SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.UserProfile
import java.util.ArrayList
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The three defaulted fields may be missing from input; identities and profiles have no default,
 * so their keys must be present, though null is accepted.
 */
@Serializable
data class PublicUserAttributes(
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("status_text") val statusText: String? = null,
    val image: ImageAttribute? = null,
    val identities: ArrayList<Identity>?,
    val profiles: ArrayList<UserProfile>?
)
