/*
 * Deserialized profile holding an id and a name, either of which may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class SoltaraProfileResponse(
    var id: String?,
    var name: String?,
)
