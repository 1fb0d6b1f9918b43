/*
 * Carries checkout attributes decoded from snake_case JSON keys, with createdAt parsed by
 * DateSerializer.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer

/**
 * A missing ref_number decodes as null.
 */
@Serializable
data class CheckoutAttributes(
    @SerialName("coin_quantity")
    val coinQuantity: Int,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @SerialName("ref_number")
    val refNumber: String? = null
)
