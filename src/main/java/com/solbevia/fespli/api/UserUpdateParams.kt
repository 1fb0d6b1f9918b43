/*
 * Holds the fields sent to update a user, with the multi-word fields given snake_case names when
 * serialized.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Device
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.UserProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except device is nullable and has no default, so callers must pass each one
 * explicitly, even if only as null.
 */
@Serializable
data class UserUpdateParams(
  @SerialName("display_name")
  val displayName: String?,
  val gender: String?,
  val age: String?,
  val country: String?,
  val area: String?,
  @SerialName("email_subscription_status")
  val emailSubscriptionStatus: EmailSubscriptionStatus?,
  var properties: List<UserProperty>?,
  var lat: Double?,
  var lng: Double?,
  @SerialName("fcm_token")
  var fcmToken: String?,
  var device: Device,
)
