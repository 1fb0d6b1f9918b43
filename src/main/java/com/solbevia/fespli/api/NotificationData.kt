/*
 * Wraps a notification id with its attributes, serialized under the name notification.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("notification")
@Serializable
data class NotificationData(
    val id: String,
    val attributes: NotificationAttributes
)
