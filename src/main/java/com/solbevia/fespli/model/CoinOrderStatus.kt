/*
 * Lists the lifecycle states of a coin order, each mapped through @SerialName to the snake_case
 * string used in serialized form. By default, kotlinx.serialization rejects strings not listed
 * here.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CoinOrderStatus {
    @SerialName("init")
    INIT,

    @SerialName("waiting_for_confirmation")
    WAITING_FOR_CONFIRMATION,

    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,

    @SerialName("canceled")
    CANCELED,

    @SerialName("payment_processing")
    PAYMENT_PROCESSING,

    @SerialName("purchased")
    PURCHASED,

    @SerialName("completed")
    COMPLETED,

    @SerialName("aborted")
    ABORTED,
}
