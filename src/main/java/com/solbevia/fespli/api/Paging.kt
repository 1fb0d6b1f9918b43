/*
 * Paging details from snake_case keys; none of the three fields has a default, so every key is
 * required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Paging(
    @SerialName("limit_value") val limitValue: Int,
    @SerialName("total_pages") @JvmField val totalPages: Int,
    @SerialName("current_page") @JvmField val currentPage: Int,
)
