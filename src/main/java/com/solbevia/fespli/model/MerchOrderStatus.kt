/*
 * Lists merch order states with their snake_case wire names and turns a state into display text
 * through a string key built from its constant name.
 */
package com.solbevia.fespli.model

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.localizedString

@Serializable
enum class MerchOrderStatus {
    @SerialName("init")
    INIT,
    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,
    @SerialName("canceled")
    CANCELED,
    @SerialName("payment_processing")
    PAYMENT_PROCESSING,
    @SerialName("preparing_for_pickup")
    PREPARING_FOR_PICKUP,
    @SerialName("waiting_for_pickup")
    WAITING_FOR_PICKUP,
    @SerialName("picked_up")
    PICKED_UP,
    @SerialName("preparing_for_shipment")
    PREPARING_FOR_SHIPMENT,
    @SerialName("shipped")
    SHIPPED,
    @SerialName("delivered")
    DELIVERED,

    @SerialName("unknown")
    UNKNOWN;

    fun toLocalizedString(context: Context): String {
        // Uses the constant name, not the serial name: WAITING_FOR_PAYMENT gives
        // merch_order_status_waiting_for_payment; a null lookup becomes an empty string.
        val key = name.lowercase()
        return context.localizedString("merch_order_status_$key").orEmpty()
    }
}
