/*
 * Pairs a tenant id with its attributes under the serial name "tenant".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tenant")
data class TenantData(
    val id: String,
    val attributes: TenantAttributes
)
