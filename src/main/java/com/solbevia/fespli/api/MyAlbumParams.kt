/*
 * Serializable payload holding reference numbers under the JSON key "ref_numbers".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyAlbumParams(
        @SerialName("ref_numbers")
        val refNumbers: List<String>
)
