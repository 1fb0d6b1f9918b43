/*
 * Links a stage category to its parent, whose data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class StageCategoryRelationships(
        @JvmField var parent: APIResource<PartialResourceData?, Nothing, Nothing>
)
