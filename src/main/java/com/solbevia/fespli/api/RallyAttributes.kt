/*
 * Attributes of a rally. priority and targetCustomer have no default. subtitle, spot_url and
 * description default to null. group and title accept null but have no default.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.TargetCustomer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RallyAttributes(
    val priority: Int,
    val group: String?,
    val title: String?,
    val subtitle: String? = null,
    @SerialName("spot_url")
    val spotUrl: String? = null,
    val description: String? = null,
    @SerialName("target_customer")
    val targetCustomer: TargetCustomer
)
