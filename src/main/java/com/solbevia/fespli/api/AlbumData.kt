/*
 * Serializable album record holding an id and attributes, with serial name "album" used as its
 * type tag in polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("album")
data class AlbumData(
    val id: String,
    val attributes: AlbumAttributes
)
