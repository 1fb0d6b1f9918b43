/*
 * Carries the decoded attributes of a reservation category.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PassType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority must be present; any missing optional key decodes to null, and passType and
 * passIcon are read from the snake_case keys pass_type and pass_icon.
 */
@Serializable
data class ReservationCategoryAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,

    @SerialName("pass_type")
    val passType: PassType? = null,

    @SerialName("pass_icon")
    val passIcon: String? = null,

    val group: String? = null,
    val section: String? = null,
)
