/*
 * Serializable parameters naming the orderable whose cart item is incremented, sent as
 * orderable_id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IncrementCartItemParams(
    @SerialName("orderable_id") val orderableId: Int
)
