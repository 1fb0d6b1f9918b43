/*
 * Holds one ticket category's display text, fees, schedule times, per-customer limit,
 * convenience-store payment flag and tags as a kotlinx-serializable record. Multiword properties
 * map to snake_case keys through SerialName. The four schedule times are read and written by
 * DateEpochSerializer rather than by a default Date format.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.ArrayList
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with no default, even nullable ones such as title or fee, must appear in the input or
 * decoding throws. Properties defaulted to null may be absent.
 */
@Serializable
data class TicketOrderableCategoryAttributes(
    var priority: Int,
    var group: String?,
    var section: String?,
    var title: String?,
    var subtitle: String?,
    @SerialName(value = "secondary_text") var secondaryText: String?,
    @SerialName(value = "tertiary_text") var tertiaryText: String?,
    var url: String?,
    var icon: String?,
    @SerialName(value = "distribution_method") var distributionMethod: String?,
    var fee: Int?,
    @SerialName(value = "konbini_payment_fee") var konbiniPaymentFee: Int? = null,
    var description: String?,
    var notice: String?,
    @SerialName(value = "confirm_message") var confirmMessage: String?,
    @SerialName(value = "complete_message") var completeMessage: String?,
    @SerialName(value = "published_at") @Serializable(with = DateEpochSerializer::class) val publishedAt: Date? = null,
    @SerialName(value = "acceptance_start_at") @Serializable(with = DateEpochSerializer::class) val acceptanceStartAt: Date? = null,
    @SerialName(value = "acceptance_finish_at") @Serializable(with = DateEpochSerializer::class) val acceptanceFinishAt: Date? = null,
    @SerialName(value = "announce_at") @Serializable(with = DateEpochSerializer::class) val announceAt: Date? = null,
    @SerialName(value = "orders_count_per_customer") val ordersCountPerCustomer: Int? = null,
    @SerialName(value = "support_konbini_payment")  val supportKonbiniPayment: Boolean,
    val tags: ArrayList<TagAttribute>? = null
)
