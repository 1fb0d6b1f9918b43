/*
 * Lists the ways a lineup can be sectioned, each under a snake_case serialized name.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LineupSectionedBy {
    @SerialName("initial_letter")
    INITIAL_LETTER,

    @SerialName("stage")
    STAGE
}
