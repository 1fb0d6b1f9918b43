/*
 * Names the pass kinds by their serialized strings and marks which kinds count as usable.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PassType {
    @SerialName("reserved")
    RESERVED,
    @SerialName("smartlane")
    SMARTLANE,
    @SerialName("cloak")
    CLOAK,
    @SerialName("space")
    SPACE,
    @SerialName("usable_smartlane")
    USABLE_SMARTLANE;

    val isUsable: Boolean
        get() = when(this) {
            SPACE, CLOAK, USABLE_SMARTLANE -> true
            RESERVED, SMARTLANE -> false
        }
}
