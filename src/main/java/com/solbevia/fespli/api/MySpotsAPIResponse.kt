/*
 * Decodes spot records and exposes them as MySpot items; included and meta are typed Nothing?, so
 * they can only be null.
 */
package com.solbevia.fespli.api

import app.effects.ItemSource
import app.model.MySpot
import kotlinx.serialization.Serializable

@Serializable
data class MySpotsAPIResponse(
        val data: List<APIResourceData<MySpotAttributes, Nothing>>,
        val included: Nothing? = null,
        val meta: Nothing? = null
) : ItemSource<MySpot> {
    /**
     * Rebuilt on every read by mapping each entry's attributes, in order.
     */
    override val items: List<MySpot>
        get() = data.map { it ->
            MySpot(it.attributes.spotId,
                    it.attributes.isDeleted, it.attributes.updatedAt)
        }
}
