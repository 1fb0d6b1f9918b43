package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * A pass links its reservation_category, the record it was issued for (e.g. a timetable or a
 * reservation_orderable, joined against included by type and id) and the ticket it belongs to.
 */
@Serializable
data class PassRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val resource: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val ticket: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
