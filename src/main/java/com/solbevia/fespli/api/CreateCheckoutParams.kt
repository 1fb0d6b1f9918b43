/*
 * Serializable body holding one orderable id, sent under snake_case key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCheckoutParams(
    @SerialName("orderable_id") var orderableId: Int
)
