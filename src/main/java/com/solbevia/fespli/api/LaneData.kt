/*
 * Lane entry serialized under the name "lane", a ReservationIncludedData subtype that overrides id
 * and keeps its fields in LaneAttributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lane")
data class LaneData(
    override val id: String,
    val attributes: LaneAttributes,
) : ReservationIncludedData()
