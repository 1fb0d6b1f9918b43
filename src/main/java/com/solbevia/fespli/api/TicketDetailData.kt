/*
 * Same shape as TicketData but with TicketDetailRelationships, exposing properties as Java fields.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * With no SerialName, its polymorphic discriminator defaults to the fully qualified class name.
 */
@Serializable
data class TicketDetailData(
    @JvmField val id: String,
    @JvmField val attributes: TicketAttributes,
    @JvmField val relationships: TicketDetailRelationships,
) : TicketIncludedData()
