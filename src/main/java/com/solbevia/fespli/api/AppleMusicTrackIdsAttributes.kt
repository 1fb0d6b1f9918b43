/*
 * Serializable wrapper holding a mutable list of partial resource entries under "ids".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicTrackIdsAttributes(
    var ids: ArrayList<PartialResourceData>
)
