/*
 * Mutable serializable pickup date attributes: priority and title are required, subtitle, section
 * and capacity default to null, and the nullable availability has no default.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.Serializable

@Serializable
data class PickupDateAttributes(
    var priority: Int,
    var title: String,
    var subtitle: String? = null,
    var section: String? = null,
    var capacity: Int? =null,
    var availability: Availability?,
)
