/*
 * Lists the three email subscription states, each serialized as the lowercase string in its
 * SerialName.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EmailSubscriptionStatus {
    @SerialName("pending")
    PENDING,

    @SerialName("subscribed")
    SUBSCRIBED,

    @SerialName("unsubscribed")
    UNSUBSCRIBED;
}
