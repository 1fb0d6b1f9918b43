/*
 * Lists the lifecycle states of a pass, each bound to the lowercase name the serializer reads and
 * writes.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PassStatus {
    @SerialName("init")
    INIT,
    @SerialName("available")
    AVAILABLE,
    @SerialName("canceled")
    CANCELED,
    @SerialName("used")
    USED,
    @SerialName("expired")
    EXPIRED
}
