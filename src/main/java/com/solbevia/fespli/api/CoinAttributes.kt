/*
 * Holds a coin quantity and an optional expiry date decoded from JSON.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer

@Serializable
data class CoinAttributes(
    @JvmField val quantity: Int,
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class)
    @JvmField val expireAt: Date? = null // 有効期限
)
