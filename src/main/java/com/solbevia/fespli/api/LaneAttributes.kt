/*
 * Mutable serializable lane attributes: subtitle has no default, while the JSON key spot_id fills
 * spotId and defaults to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LaneAttributes(
    var title: String,
    var subtitle: String?,
    @SerialName("spot_id")
    var spotId: Int? = null,
)
