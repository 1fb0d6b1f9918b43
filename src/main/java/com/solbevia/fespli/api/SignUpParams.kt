/*
 * Holds the request body sent on sign-up as a serializable data class, with the wire names lat,
 * lng and fcm_token set explicitly; the other fields keep their property names.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Device
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpParams(
    val token: String,
    val gender: String?,
    val age: String?,
    val country: String?,
    val area: String?,
    var properties: List<UserProperty>?,
    @SerialName("lat")
    var lat: Double?,
    @SerialName("lng")
    var lng: Double?,
    @SerialName("fcm_token")
    var fcmToken: String?,
    var device: Device,
) {
    /**
     * Copies the profile fields from a User, so callers pass only the token, push token and
     * device; lat and lng are null when the user has no location, because both are read through a
     * safe call.
     */
    constructor(
        token: String,
        user: User,
        fcmToken: String?,
        device: Device
    ) : this(
        token = token,
        gender = user.gender,
        age = user.age,
        country = user.country,
        area = user.area,
        properties = user.properties,
        lat = user.location?.lat,
        lng = user.location?.lng,
        fcmToken = fcmToken,
        device = device
    )
}
