/*
 * Carries map metadata decoded with kotlinx.serialization: a last-modified date read through
 * DateEpochSerializer, plus optional wrapped map, ground-overlay and area resources.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * Every property defaults to null, so a payload lacking any key still decodes.
 */
@Serializable
data class MapMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateEpochSerializer::class)
    val lastModifiedAt: Date? = null,
    @JvmField val map: APIResource<APIResourceData<MapAttributes, Nothing>, Nothing, Nothing>? = null,
    @SerialName("ground_overlays")
    @JvmField val groundOverlays: APIResource<List<GroundOverlayData>, Nothing, Nothing>? = null,
    @JvmField val areas: APIResource<List<AreaData>, Nothing, Nothing>? = null,
)
