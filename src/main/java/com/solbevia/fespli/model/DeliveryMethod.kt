/*
 * Two delivery choices, serialized to JSON as "pickup" or "shipment".
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeliveryMethod {
    @SerialName("pickup")
    PICKUP,
    @SerialName("shipment")
    SHIPMENT
}
