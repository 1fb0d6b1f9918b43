/*
 * Carries one coin order category decoded from JSON: its order type, user-facing messages, Konbini
 * payment support and an acceptance window whose dates go through DateEpochSerializer, since
 * kotlinx.serialization has no built-in Date serializer.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.CoinOrderType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * No property has a default, so under default Json settings every key must be present, including
 * the nullable ones.
 */
@Serializable
data class CoinOrderableCategoryAttributes(
    val priority: Int,
    val title: String?,
    val subtitle: String?,
    @SerialName("order_type") val orderType: CoinOrderType,
    val description: String?,
    @SerialName("alert_message") val alertMessage: String?,
    @SerialName("confirm_message") val confirmMessage: String?,
    @SerialName("complete_message") val completeMessage: String?,
    @SerialName("acceptance_start_at")
    @Serializable(with = DateEpochSerializer::class)
    val acceptanceStartAt: Date?,
    @SerialName("acceptance_finish_at")
    @Serializable(with = DateEpochSerializer::class)
    val acceptanceFinishAt: Date?,
    @SerialName("support_konbini_payment")
    val supportKonbiniPayment: Boolean,
)
