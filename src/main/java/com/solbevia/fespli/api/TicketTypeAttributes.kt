/*
 * Models the attributes of a ticket type as read from API data. Kotlinx serialization maps the
 * snake_case keys onto the properties through SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.TicketTypeStatus
import com.solbevia.fespli.model.TicketUseMethod
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer

/**
 * Fields without defaults must be present in the input, or decoding throws: status, use method,
 * priority, title and number of people. The rest decode to null when absent. The available_at
 * value passes through DateEpochSerializer, and numberOfPeople is the only mutable property.
 */
@Serializable
data class TicketTypeAttributes(
    val status: TicketTypeStatus,
    @SerialName("use_method") val useMethod: TicketUseMethod,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val icon: String? = null,
    @SerialName("spot_id") val spotId: Int? = null,
    @SerialName("short_title") val shortTitle: String? = null,
    @SerialName("secondary_text") val secondaryText: String? = null,
    @SerialName("tertiary_text") val tertiaryText: String? = null,
    @SerialName("quaternary_text") val quaternaryText: String? = null,
    @SerialName("supporting_text") val supportingText:String? = null,
    val group:String? = null,
    @SerialName("offline_usable") val offlineUsable: Boolean? = null,
    @Serializable(with = DateEpochSerializer::class)
    @SerialName("available_at")
    val availableAt: Date? = null,
    @SerialName("number_of_people") var numberOfPeople: Int,
)
