/*
 * Holds one photo's decoded attributes for kotlinx.serialization, with created_at read through
 * DateEpochSerializer.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only createdAt and purchased have no defaults, so input lacking either key fails to decode.
 */
@Serializable
data class PhotoAttributes(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("created_at")
    @Serializable(with = DateEpochSerializer::class)
    val createdAt: Date,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
    val image: ImageAttribute? = null,

    val purchased: Boolean
)
