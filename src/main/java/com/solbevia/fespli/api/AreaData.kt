/*
 * SpotIncludedData subtype holding an area's id and attributes, serialized under the name "area".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("area")
data class AreaData (
    val id: String,
    val attributes: AreaAttributes
): SpotIncludedData()
