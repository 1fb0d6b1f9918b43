package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.TargetCustomer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Attributes of a reservation resource, in the order Reservation.fromData reads them.
 */
@Serializable
data class ReservationAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val tags: List<TagAttribute>? = null,
    val description: String? = null,
    @SerialName("unavailable_message") val unavailableMessage: String? = null,
    @SerialName("alert_message") val alertMessage: String? = null,
    @SerialName("confirm_message") val confirmMessage: String? = null,
    @SerialName("complete_message") val completeMessage: String? = null,
    @SerialName("distribution_method") val distributionMethod: DistributionMethod,
    @SerialName("target_customer") val targetCustomer: TargetCustomer,
    @SerialName("acceptance_start_at") @Serializable(with = DateEpochSerializer::class) val acceptanceStartAt: Date? = null,
    @SerialName("acceptance_finish_at") @Serializable(with = DateEpochSerializer::class) val acceptanceFinishAt: Date? = null,
    @SerialName("start_at") @Serializable(with = DateEpochSerializer::class) val startAt: Date? = null,
    @SerialName("finish_at") @Serializable(with = DateEpochSerializer::class) val finishAt: Date? = null,
    @SerialName("announce_at") @Serializable(with = DateEpochSerializer::class) val announceAt: Date? = null,
    @SerialName("orders_count_per_customer") val ordersCountPerCustomer: Int? = null,
)
