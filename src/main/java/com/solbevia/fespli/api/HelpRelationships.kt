/*
 * Serializable relationship that links a help entry to one category resource with partial data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>
)
