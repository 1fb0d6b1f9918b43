/*
 * Serializable notice fields: priority and title are required, and subtitle, message and url
 * default to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class NoticeAttributes(
    /**
     * 表示優先順位。
     */
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val message: String? = null,
    val url: String? = null
)
