/*
 * Rendering choices, serialized under their lowercase SerialName strings, not their constant
 * names.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RenderingMode {
    @SerialName("automatic")
    AUTOMATIC,
    @SerialName("original")
    ORIGINAL,
    @SerialName("template")
    TEMPLATE
}
