/*
 * Account property keys; the single constant serializes as emailSubscriptionStatus.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserAccountProperty {
    @SerialName("emailSubscriptionStatus")
    EMAIL_SUBSCRIPTION_STATUS
}
