/*
 * Lists the states a shop order can be in. Each constant is mapped to and from its API string
 * through SerialName. getLocalizedName looks up a display string resource by a name built from the
 * constant.
 */
package com.solbevia.fespli.model

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.getStringByName

@Serializable
enum class ShopOrderStatus {
    @SerialName("init")
    INIT,
    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,
    @SerialName("canceled")
    CANCELED,
    @SerialName("payment_processing")
    PAYMENT_PROCESSING,
    @SerialName("ordered")
    ORDERED,
    @SerialName("preparing_for_pickup")
    PREPARING_FOR_PICKUP,
    @SerialName("waiting_for_pickup")
    WAITING_FOR_PICKUP,
    @SerialName("picked_up")
    PICKED_UP,
    @SerialName("unknown")
    UNKNOWN;

    /**
     * Uses the Kotlin constant name, not the SerialName. For example, WAITING_FOR_PAYMENT looks up
     * "shop_order_status_waiting_for_payment", and a null lookup result becomes an empty string.
     */
    fun getLocalizedName(context: Context): String =
            context.getStringByName("shop_order_status_${name.lowercase()}").orEmpty()
}
