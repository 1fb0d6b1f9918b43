/*
 * Holds per-tenant settings decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * Kotlin properties through @SerialName. It is nested as the attributes of TenantData, so decoding
 * that wrapper fills this class.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.reservation.TicketRegistrationAuthType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only label, prefix and the three Apple Pay fields have defaults, so kotlinx.serialization treats
 * them as optional and leaves them null when absent; every other key must be present or decoding
 * fails. All properties are var, so a decoded instance can be changed in place.
 */
@Serializable
data class TenantAttributes(
    var name: String,
    var label: String? = null,
    var prefix: String? = null,
    @SerialName("base_url") var baseUrl: String,
    @SerialName("custom_url_scheme") var customUrlScheme: String,
    @SerialName("artist_image_aspect_ratio") var artistImageAspectRatio: Float,
    @SerialName("lineup_sectioned_by") var lineupSectionedBy: LineupSectionedBy,
    @SerialName("lineup_needs_stage_filter") var lineupNeedsStageFilter: Boolean,
    @SerialName("timetable_number_of_default_visible_stages")
    var timetableNumberOfDefaultVisibleStages: Float,
    @SerialName("timetable_number_of_max_visible_stages")
    var timetableNumberOfMaxVisibleStages: Float,
    @SerialName("timetable_number_of_min_visible_stages")
    var timetableNumberOfMinVisibleStages: Float,
    @SerialName("merch_order_enabled") var merchOrderEnabled: Boolean,
    @SerialName("apple_pay_merchant_identifier") var applePayMerchantIdentifier: String? = null,
    @SerialName("apple_pay_company_name") var applePayCompanyName: String? = null,
    @SerialName("apple_pay_currency") var applePayCurrency: String? = null,
    @SerialName("ticket_registration_auth_type")
    var ticketRegistrationAuthType: TicketRegistrationAuthType,
    @SerialName("ticket_cardinality") var ticketCardinality: TicketCardinality,
    @SerialName("party_can_edit") var partyCanEdit: Boolean,
)
