/*
 * Holds a reward as a serializable model, built from an API record whose string id and nested
 * attributes the secondary constructor flattens into mutable fields.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.RewardTypeData
import com.solbevia.fespli.api.SpotAttribute
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

@Serializable
data class RewardType(
    var id: Int,
    var image: Image?,
    var title: String?,
    var subtitle: String?,
    @Serializable(with = DateEpochSerializer::class)
    var availableAt: Date?,
    var message: String?,
    var spot: SpotAttribute?,
) {
    /**
     * A non-numeric id such as "abc" becomes 0 rather than throwing, and an image is wrapped only
     * when one is present.
     */
    constructor(data: RewardTypeData) : this(
        id = data.id.toIntOrNull() ?: 0,
        image = data.attributes.image?.let { Image(it) },
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        availableAt = data.attributes.availableAt,
        message = data.attributes.message,
        spot = data.attributes.spot
    )
}
