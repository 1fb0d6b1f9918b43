/*
 * Holds a profile update that carries an image string, with optional display name, status text and
 * profile list; kotlinx.serialization writes the two text fields under snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileWithImageUpdateParams(
    @SerialName("display_name")
    val displayName: String?,
    @SerialName("status_text")
    val statusText: String?,
    val image: String,
    val profiles: List<UserProfile>?,
)
