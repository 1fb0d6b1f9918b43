/*
 * Ties information to its category through an APIResource carrying PartialResourceData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class InformationRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>,
)
