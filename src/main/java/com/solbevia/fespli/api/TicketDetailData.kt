package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Has no SerialName, so its serial name is the fully qualified class name.
 */
@Serializable
data class TicketDetailData(
    val id: String,
    val attributes: TicketAttributes,
    val relationships: TicketDetailRelationships,
) : TicketIncludedData()
