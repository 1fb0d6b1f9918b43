/*
 * An artist id with attributes, selected by serial name "artist" among ArtistDetailIncludedData
 * subtypes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("artist")
data class ArtistData(
    val id: String,
    val attributes: ArtistAttributes
) : ArtistDetailIncludedData()
