/*
 * Links congestion data to lists of partial stage and spot resources; decoding needs both keys
 * present.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CongestionRelationships(
    @SerialName("stages")
    val stages: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("spots")
    val spots: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
