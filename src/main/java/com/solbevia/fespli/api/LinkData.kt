/*
 * The link item among an artist's included data, with an id and its type and URL.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class LinkData(
    val id: String,
    val attributes: LinkAttributes
) : ArtistDetailIncludedData()
