/*
 * Links a home item to a list of partial records; it defaults to null when missing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HomeItemRelationships(
    val records: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null
)
