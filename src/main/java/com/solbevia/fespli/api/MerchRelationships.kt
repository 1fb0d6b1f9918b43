/*
 * Links merch to its category, whose data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>
)
