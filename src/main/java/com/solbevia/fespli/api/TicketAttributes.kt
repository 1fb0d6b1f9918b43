/*
 * Holds a ticket's attribute values decoded by kotlinx.serialization, mapping the API's snake_case
 * keys onto properties; TicketData and TicketDetailData both carry it as their attributes.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.TicketStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

/**
 * Every property except registered defaults to null, so absent keys decode to null, while a
 * missing registered key makes decoding fail; statusUpdatedAt is decoded through
 * DateEpochSerializer.
 */
@Serializable
data class TicketAttributes(
    val name: String? = null,
    @SerialName("reference_number") val referenceNumber: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    val email: String? = null,
    @SerialName("secondary_email") val secondaryEmail: String? = null,
    var agency: String? = null,
    var group: String? = null,
    var registered: Boolean,
    @SerialName("companions_all_registered") var companionsAllRegistered: Boolean? = null,
    @SerialName("is_transfering") var isTransfering: Boolean? = null,
    @SerialName("can_transfer") var canTransfer: Boolean? = null,
    val status: TicketStatus? = null,
    @Serializable(with = DateEpochSerializer::class)
    @SerialName("status_updated_at") val statusUpdatedAt: Date? = null,

    )
