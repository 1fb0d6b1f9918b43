/*
 * Serializable holder for a quest's optional spot relationship, itself nullable.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class QuestRelationships(
    val spot: APIResource<PartialResourceData?, Nothing, Nothing>?
)
