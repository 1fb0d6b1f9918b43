/*
 * Serializable wrapper holding a mutable list of string ids under the key ids.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyTrackIdsAttributes(
        var ids: ArrayList<String>
)
