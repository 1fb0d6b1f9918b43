/*
 * Links a stage to its category, whose data, unlike a parent's, is non-null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class StageRelationships(
        @JvmField val category: APIResource<PartialResourceData, Nothing, Nothing>
)
