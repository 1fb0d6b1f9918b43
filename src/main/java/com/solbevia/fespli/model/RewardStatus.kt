/*
 * Reward lifecycle states, read from lowercase names; toCode maps them to the fixed integers 1
 * through 4 in declaration order.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RewardStatus {
    @SerialName("available")
    AVAILABLE,

    @SerialName("used")
    USED,

    @SerialName("expired")
    EXPIRED,

    @SerialName("aborted")
    ABORTED;

    fun toCode(): Int {
        return when (this) {
            AVAILABLE -> 1
            USED -> 2
            EXPIRED -> 3
            ABORTED -> 4
        }
    }
}
