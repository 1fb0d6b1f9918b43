/*
 * Notification event kinds; RESOURCE_UPDATED serializes as "resource_updated".
 */
package com.solbevia.fespli.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationEvent {
    @SerialName("resource_updated")
    RESOURCE_UPDATED
}
