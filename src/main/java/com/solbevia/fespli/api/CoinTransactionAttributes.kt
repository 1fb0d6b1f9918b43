/*
 * Holds one coin transaction: an integer delta, optional title, subtitle and ref_number texts, and
 * created_at decoded by DateEpochSerializer.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoinTransactionAttributes(
    @JvmField val delta: Int,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @SerialName("ref_number")
    @JvmField val refNumber: String?,
    @SerialName("created_at")
    @Serializable(with = DateEpochSerializer::class)
    @JvmField val createdAt: Date
)
