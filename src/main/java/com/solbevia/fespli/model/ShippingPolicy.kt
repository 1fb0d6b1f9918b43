/*
 * A shipping rule that serializes to JSON and parcels on Android; destination and the snake-case
 * threshold default to null when absent.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ShippingPolicy(
    val priority: Int,
    val fee: Int,
    val destination: String? = null,
    @SerialName("free_shipping_threshold")
    val freeShippingThreshold: Int? = null
) : Parcelable {
    /**
     * Left empty so the CREATOR extension below has a receiver.
     */
    companion object
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val ShippingPolicy.Companion.CREATOR: Parcelable.Creator<ShippingPolicy> get() = parcelCreator()
