/*
 * Ways a reward is handed out, read from the lowercase names set by SerialName.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RewardDistributionMethod {
    @SerialName("pickup")
    PICKUP,

    @SerialName("offline_pickup")
    OFFLINE_PICKUP,
}
