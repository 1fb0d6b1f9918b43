/*
 * Holds a single serializable relationship, album, as an APIResource of PartialResourceData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PhotoRelationships(
    val album: APIResource<PartialResourceData, Nothing, Nothing>
)
